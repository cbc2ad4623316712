package jp.co.fenvelin.android.ninshin.next.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import jp.co.fenvelin.android.ninshin.fragments.PapaFragment;

/**
 * Shows the papa screens as an example of what the partner's app looks like. Back is offered to
 * PapaFragment first and closes this activity when it is not used there.
 */
public class PapaActivity extends AppCompatActivity {

    private PapaFragment papaFragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        papaFragment = PapaFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, papaFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (!papaFragment.goBack()) {
            super.onBackPressed();
        }
    }
}
