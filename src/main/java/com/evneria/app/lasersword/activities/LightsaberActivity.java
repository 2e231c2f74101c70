package com.evneria.app.lasersword.activities;

/**
 * The sword screen, opened by the settings screen's Start button.
 */
public class LightsaberActivity extends BaseActivity {
}
