package app.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity every screen of the app stands on.
 */
public abstract class CompatActivity extends AppCompatActivity {
}
