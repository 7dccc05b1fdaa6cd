/*
 * Switches AppCompat to night mode for the whole app, then starts MainActivity and finishes
 * itself, so back does not return here.
 */
package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class SplashActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        startActivity(new Intent(this, MainActivity.class));
        finish();
	}
}
