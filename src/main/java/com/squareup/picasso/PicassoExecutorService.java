package com.squareup.picasso;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fixed-size pool whose thread count follows the network type. Its queue is a
 * PriorityBlockingQueue, so waiting tasks run in the order set by PicassoFutureTask's compareTo,
 * not in arrival order.
 */
class PicassoExecutorService extends ThreadPoolExecutor {
  private static final int DEFAULT_THREAD_COUNT = 3;

  PicassoExecutorService() {
    super(DEFAULT_THREAD_COUNT, DEFAULT_THREAD_COUNT, 0, TimeUnit.MILLISECONDS,
        new PriorityBlockingQueue<Runnable>(), new Utils.PicassoThreadFactory());
  }

  /**
   * A null or disconnected network gets the default of 3 threads. Wifi, WiMAX and Ethernet get 4,
   * LTE-class mobile gets 3, 3G gets 2 and 2G gets 1. Any other type or subtype gets 3.
   */
  void adjustThreadCount(NetworkInfo info) {
    if (info == null || !info.isConnectedOrConnecting()) {
      setThreadCount(DEFAULT_THREAD_COUNT);
      return;
    }
    switch (info.getType()) {
      case ConnectivityManager.TYPE_WIFI:
      case ConnectivityManager.TYPE_WIMAX:
      case ConnectivityManager.TYPE_ETHERNET:
        setThreadCount(4);
        break;
      case ConnectivityManager.TYPE_MOBILE:
        switch (info.getSubtype()) {
          case TelephonyManager.NETWORK_TYPE_LTE:  // 4G
          case TelephonyManager.NETWORK_TYPE_HSPAP:
          case TelephonyManager.NETWORK_TYPE_EHRPD:
            setThreadCount(3);
            break;
          case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
            setThreadCount(2);
            break;
          case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
          case TelephonyManager.NETWORK_TYPE_EDGE:
            setThreadCount(1);
            break;
          default:
            setThreadCount(DEFAULT_THREAD_COUNT);
        }
        break;
      default:
        setThreadCount(DEFAULT_THREAD_COUNT);
    }
  }

  /**
   * Core and maximum sizes are kept equal, so the pool never grows beyond or shrinks below this
   * count.
   */
  private void setThreadCount(int threadCount) {
    setCorePoolSize(threadCount);
    setMaximumPoolSize(threadCount);
  }

  @Override public Future<?> submit(Runnable task) {
    // The cast means any Runnable that is not a BitmapHunter throws ClassCastException here,
    // before anything is queued.
    PicassoFutureTask ftask = new PicassoFutureTask((BitmapHunter) task);
    execute(ftask);
    return ftask;
  }

  private static final class PicassoFutureTask extends FutureTask<BitmapHunter>
      implements Comparable {
    private final BitmapHunter hunter;

    public PicassoFutureTask(BitmapHunter action) {
      super(action, null);
      this.hunter = action;
    }

    @Override public int compareTo(Object another) {
      return compareTo((PicassoFutureTask) another);
    }

    public int compareTo(PicassoFutureTask another) {
      Picasso.Priority p1 = hunter.getPriority();
      Picasso.Priority p2 = another.hunter.getPriority();

      // A higher Priority ordinal sorts first. For example, p1 ordinal 2 against p2 ordinal 0
      // gives -2, so this task goes first. Equal priorities fall back to the difference of the
      // sequence fields, with the smaller value first.
      return (p1 == p2 ? hunter.sequence - another.hunter.sequence : p2.ordinal() - p1.ordinal());
    }
  }
}
