/*
 * Builds the first-run intro with one slide per entry of the header and description arrays, each
 * on the primary colour. Skip and done both return to the item list. ItemListActivity clears
 * FIRST_LAUNCH before starting this screen, so the list does not open the intro again.
 */
package in.wellatra.tamilutils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntro2Fragment;

public class MyAppIntro extends AppIntro {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] intro_header = getResources().getStringArray(R.array.intro_headers);
        String[] intro_desc = getResources().getStringArray(R.array.intro_description);

        // intro_desc must be at least as long as intro_header. The first slide uses the nav_logo
        // drawable and slide i uses "slide"+i, so i=2 loads slide2; getIdentifier returns 0 for a
        // missing name.
        for (int i=0; i<intro_header.length; i++){
            String imageName = "nav_logo";

            if (i>0){
                imageName = "slide"+i;
            }
            addSlide(AppIntro2Fragment.newInstance(intro_header[i], intro_desc[i], getResources().getIdentifier(imageName, "drawable", getPackageName()), ContextCompat.getColor(this, R.color.primary)));
            showSkipButton(true);
            showDoneButton(true);
            setSeparatorColor(ContextCompat.getColor(this, R.color.flag_white));
        }
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        openMainActivity();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        openMainActivity();
    }

    /**
     * The intro sits above the existing ItemListActivity, so CLEAR_TOP removes the intro instead
     * of stacking a second list.
     */
    private void openMainActivity() {
        Intent mainActivityIntent = new Intent(this, ItemListActivity.class);
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainActivityIntent);
    }

}
