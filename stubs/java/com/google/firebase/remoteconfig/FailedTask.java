/*
 * Part of the Firebase Remote Config stand-in: the already failed task that fetch returns, built
 * on the served Task class. Listeners for completion and failure run at once; success listeners
 * never run.
 */
package com.google.firebase.remoteconfig;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

class FailedTask extends Task<Void> {

    private final Exception exception;

    FailedTask(Exception exception) {
        this.exception = exception;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isSuccessful() {
        return false;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public Void getResult() {
        throw new RuntimeExecutionException(exception);
    }

    @Override
    public <X extends Throwable> Void getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Task<Void> addOnCompleteListener(OnCompleteListener<Void> listener) {
        listener.onComplete(this);
        return this;
    }

    @Override
    public Task<Void> addOnSuccessListener(OnSuccessListener<? super Void> listener) {
        return this;
    }

    @Override
    public Task<Void> addOnSuccessListener(Executor executor, OnSuccessListener<? super Void> listener) {
        return this;
    }

    @Override
    public Task<Void> addOnSuccessListener(Activity activity, OnSuccessListener<? super Void> listener) {
        return this;
    }

    @Override
    public Task<Void> addOnFailureListener(OnFailureListener listener) {
        listener.onFailure(exception);
        return this;
    }

    @Override
    public Task<Void> addOnFailureListener(Executor executor, OnFailureListener listener) {
        // The executor is ignored in this stub and the listener runs on the calling thread; Play
        // Services' Task runs it through the given executor.
        return addOnFailureListener(listener);
    }

    @Override
    public Task<Void> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }
}
