/*
 * Settings screen with two pages: the first settings group of an AppController and the panel of a
 * loaded MapController, each wrapped in a centred scroll view. Before the base context is
 * attached, a language stored in the static sharedSettings map is applied; before super.onCreate,
 * theme properties come from the same map, with defaults when reading them throws. In landscape
 * the pages sit side by side; otherwise a panel chosen by the layout style holds them as pages. On
 * API 33 and above a permission helper requests its permission if it is not yet granted, and
 * onStop stops the map controller.
 */
package at.mivania.android.util.map.gui.mapsforge.settings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import at.mivania.android.planets.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.core.AdLoaderConfig;
import app.core.AppController;
import app.core.BundleUtil;
import app.core.Callback;
import app.core.Constants;
import app.core.DefaultValues;
import app.core.DimensUtils;
import app.core.DisplayUtils;
import app.core.Downloader;
import app.core.Environment;
import app.core.ExecutorSource;
import app.core.ListPanel;
import app.core.MapBaseActivity;
import app.core.MapController;
import app.core.PagePanel;
import app.core.PermissionHelper;
import app.core.RequestParams;
import app.core.SettingsGroup;
import app.core.ThemeProperties;
import app.core.Unsafes;

public final class MapsForgeMapsActivity extends MapBaseActivity {

	/**
	 * Static, so every instance reads the same values under the keys mfma.language and
	 * mfma.themeProperties.
	 */
	public static final ConcurrentHashMap sharedSettings = new ConcurrentHashMap();

	public MapController mapController = null;
	/**
	 * Created only on API 33 and above; when it is null, onCreate makes no permission request.
	 */
	public final PermissionHelper permissionHelper = Build.VERSION.SDK_INT >= 33
			? new PermissionHelper(this, new Constants(22))
			: null;

	public MapsForgeMapsActivity() {
		super(false,
				true);
	}

	/**
	 * Centres the scroll view at the top with a 4 dp margin at the sides and twice that at the
	 * top. At a density of 2.0, for example, that is 8 px at the sides and 16 px at the top.
	 */
	public final FrameLayout wrapInScrollView(View view) {
		FrameLayout frameLayout = new FrameLayout(this);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(view);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		int margin = Math.round(DimensUtils.dpToPx(this, 4.0F));
		layoutParams.leftMargin = margin;
		layoutParams.rightMargin = margin;
		layoutParams.topMargin = margin * 2;
		frameLayout.addView(scrollView, layoutParams);
		return frameLayout;
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		String language = (String) sharedSettings.get("mfma.language");
		// Applied to newBase before super receives it, so the activity's resources use that
		// language; with no stored value the context is left as it is.
		if (language != null) Unsafes.applyLanguage(newBase, language);

		super.attachBaseContext(newBase);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		try {
			// Only an exception, such as a stored value of another type, selects the defaults; a
			// missing key leaves null.
			themeProperties = (ThemeProperties) sharedSettings.get("mfma.themeProperties");
		} catch (Exception e) {
			themeProperties = DefaultValues.getThemeProperties(4, this);
		}

		try {
			// The title comes from the activity's label resource; any failure keeps the current
			// title.
			ActivityInfo activityInfo = this.getPackageManager().getActivityInfo(this.getComponentName(), 0);
			this.setTitle(this.getString(activityInfo.labelRes));
		} catch (Exception e) {
		}

		// Runs after the theme and title are set, so the base setup sees them.
		super.onCreate(savedInstanceState);

		AppController appController = new AppController(this);
		FrameLayout settingsLayout = wrapInScrollView(((SettingsGroup) appController.first).getView());

		MapController controller = new MapController(this);
		// The panel is loaded before its view is wrapped below.
		controller.load();
		mapController = controller;

		FrameLayout mapsView = wrapInScrollView(controller.panel.getView());

		View mainView;

		final boolean showPortrait = DisplayUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE;

		if (showPortrait) {

			final ArrayList<View> views = new ArrayList<>();
			views.add(settingsLayout);
			views.add(mapsView);

			// Place both pages side by side, separated by dividers
			final LinearLayout row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);
			// Two pages give each a weight of 1/2 = 0.5, with one separator between them.
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
					!views.isEmpty() ? 1.0F / views.size() : 1.0F);
			boolean first = true;
			for (final View view : views) {
				if (first) {
					first = false;
				} else {
					DimensUtils.addSeparator(this, row);
				}
				row.addView(view, params);
			}

			mainView = row;

		} else {

            PagePanel panel = null;

			// Styles 1 to 4 each pick a panel type; any other value tries AppController and falls
			// back to a panel from Environment if its constructor throws.
			switch (DefaultValues
					.getLayoutStyle(3)) {
				case 1:
					panel = new AppController((Activity) this);

					break;

				case 2:
					panel = new ListPanel(this);

					break;
				case 3:
					panel = new RequestParams(this);

					break;
				case 4:
					panel = new AdLoaderConfig(this);

					break;
				default:
					try {
						panel = new AppController((Activity) this);
					} catch (final Exception e) {
						final Environment environment = new Environment();

						panel = environment.createPanel(this);
					}

					break;
			}

			panel
					.addPage(settingsLayout, R.string.maps)
					.addPage(mapsView, R.string.theme);

			mainView = panel.getView();
		}
		setContentView(mainView);

		// Runs before the permission request, once the content view is in place.
		finishSetup();

		if (permissionHelper != null) {

			permissionHelper.denialMessage = getText(R.string.sureToDenyNotificationPermissionForMapDownload);
			permissionHelper.activityReference = new WeakReference<>(this);

			final String permission = permissionHelper.permission;

			// The request runs only while the permission is not granted.
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				BundleUtil launcher = permissionHelper.launcher;
				// The launcher is registered once and reused on later creates, using the helper's
				// source or else its default source.
				if (launcher == null) {
					final Downloader downloader = permissionHelper.downloader;
					final Callback callback = new Callback(1);
					final ExecutorSource source = permissionHelper.source;
					permissionHelper.launcher = downloader.register(source == null ?
							permissionHelper.defaultSource :
							source, callback);
				}

				permissionHelper.launcher.launch(permission, null);
			}
		}
	}

	@Override
	public final void onStop() {
		super.onStop();

		// mapController is null if onCreate did not reach the point where it is set.
		if (mapController != null) {
			mapController.stop();
		}
	}
}
