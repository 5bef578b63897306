/*
 * Builds the dialog for the star named by the "star" argument. It looks that star up, gathers
 * every star of the same catalog, sorts them and tries to resolve a Wikipedia resource for the
 * first one. A catalog with several stars gets a list dialog of names and icons, with a Wikipedia
 * toolbar action when a resource was found, and starts one background image load. A lone star gets
 * a detail dialog carrying the resource. Both paths pad their toolbar and content for window
 * insets before returning the dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import at.mivania.android.planets.PlanetsApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import smp.CommonUtils;

public final class StarPlanetsDialogFragment extends BaseDialogFragment2 {
    public StarPlanetsDialogFragment() {
        super();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BodyLookup lookup = BodyLookup.instance;
        Star aStar = lookup.find(arguments.getString("star"));
        String catalog = aStar.catalog;
        List stored = (List) lookup.starsByCatalog.get(catalog);
        List<Star> stars = stored == null ? new ArrayList<>() : stored;
        // Sorts the catalog's stored list in place, so the shared lookup map sees the new order
        // too.
        Collections.sort(stars, new SortComparator(5));
        Star star = stars.get(0);
        Toolbar toolbar = null;
        Uri uri = null;
        try {
            // The lookup pairs a key function with a TreeMap from key to resource id. A missing
            // key returns null, whose unboxing to int throws and is caught, leaving uri null.
            ObjectPair wikiIndex = StarWikiCatalog.getLookup();
            int resId = (Integer) ((TreeMap) wikiIndex.second).get(((KeyFunction) wikiIndex.first).apply(star));
            uri = ResourceUtils.getUri(PlanetsApp.getInstance(), resId);
        } catch (Exception ignored) {
            // no Wikipedia entry for this star
        }
        if (stars.size() > 1) {
            HostActivity activityHost = getHostActivity();
            String title = AstroUtils.getStringOrDefault(AstroUtils.decapitalize(catalog), catalog);
            List names = new ArrayList();
            Iterator<Star> iterator = stars.iterator();
            while (iterator.hasNext()) {
                names.add(iterator.next().formatName());
            }

            // One entry per star, null when the factory's context reference has been cleared, so
            // icons stay aligned with names by index.
            List icons = new ArrayList();
            for (Star body : stars) {
                PlanetsApp app = PlanetsApp.getInstance();
                BodyIconFactory factory = new BodyIconFactory(app, body, 32f);
                factory.enabled = true;
                Context context = (Context) factory.contextRef.get();
                IconDrawable icon;
                if (context != null) {
                    icon = new BodyIconDrawable(factory, context);
                    icon.setSize(32f);
                } else {
                    icon = null;
                }
                icons.add(icon);
            }

            StarSystemDialog starPlanetsDialog = new StarSystemDialog(activityHost, title, names, icons, stars);
            HostActivity dialogActivity = starPlanetsDialog.activity;
            DialogBuilder builder = starPlanetsDialog.builder;
            // The Wikipedia action needs both a resolved uri and a builder with a toolbar.
            if (uri != null && builder instanceof ToolbarDialogBuilder) {
                ToolbarDialogBuilder toolbarBuilder = (ToolbarDialogBuilder) builder;
                Menu menu = toolbarBuilder.toolbar.getMenu();
                MenuUtils.addItem(toolbarBuilder.getContext(), menu, "Wikipedia",
                        EphemerisProvider.getDrawable(toolbarBuilder.getContext(), at.mivania.android.planets.R.drawable.wikipedia_xml_24dp),
                        new MenuClickAction(2, dialogActivity, uri)).setShowAsAction(2);
            }
            if (builder instanceof ToolbarDialogBuilder) {
                toolbar = ((ToolbarDialogBuilder) builder).toolbar;
            }
            if (toolbar != null) {
                applyInsetsPadding(toolbar, true, false);
            }
            // the content takes the top inset only when there is no toolbar above it
            applyInsetsPadding(starPlanetsDialog.contentView, toolbar == null, true);
            // The flag keeps the image task from being submitted to the app executor twice for
            // this dialog.
            if (!starPlanetsDialog.loadingStarted) {
                starPlanetsDialog.loadingStarted = true;
                new ImageLoadTask(starPlanetsDialog).executeOn(PlanetsApp.getInstance().getExecutor());
            }
            // The dialog is shown before the insets call and before it is returned.
            Dialog dialog = builder.create();
            dialog.show();
            CommonUtils.applyDialogInsets(dialogActivity, dialog);
            return dialog;
        }

        // Single-star path: the title comes from the requested star, and the uri goes to the
        // dialog instead of a menu item.
        HostActivity activityHost = getHostActivity();
        String name = aStar.formatName();
        BodyDialog aSpecificStarDialog = new StarDialog(activityHost, name, stars);
        aSpecificStarDialog.setUri(uri);
        DialogBuilder builder = aSpecificStarDialog.builder;
        if (builder instanceof ToolbarDialogBuilder) {
            toolbar = ((ToolbarDialogBuilder) builder).toolbar;
        }
        if (toolbar != null) {
            applyInsetsPadding(toolbar, true, false);
        }
        applyInsetsPadding(aSpecificStarDialog.contentView, true, true);
        return aSpecificStarDialog.createDialog();
    }
}
