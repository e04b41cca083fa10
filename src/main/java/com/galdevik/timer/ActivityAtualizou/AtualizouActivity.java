package com.galdevik.timer.ActivityAtualizou;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galdevik.timer.R;

/**
 * Shown once by MainActivity after the app was updated to a new version.
 */
public class AtualizouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atualizou);
    }
}
