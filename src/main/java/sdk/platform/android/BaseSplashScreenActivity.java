package sdk.platform.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's entry activity: it starts the game activity, AndroidLauncher from the subclass's
 * package, and closes.
 */
public class BaseSplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent().setClassName(this, getClass().getPackage().getName() + ".AndroidLauncher"));
        finish();
    }
}
