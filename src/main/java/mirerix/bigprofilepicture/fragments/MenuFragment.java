/*
 * Builds a menu screen whose rows start outside actions: rating, sharing, a write-me contact, a
 * privacy policy page and store pages for promoted apps. Every tap except the privacy policy is
 * first logged as an Answers custom event. onCreateView inflates the layout, sends every clickable
 * row to this fragment's onClick and fills the promoLayouts and promoTitleIds lists.
 * onActivityCreated then reads the promo name and package arrays from resources and either titles
 * and shows the promo rows or hides the app links, so both callbacks must have run before the
 * promo loops can work.
 */
package mirerix.bigprofilepicture.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mirerix.bigprofilepicture.R;
import mirerix.bigprofilepicture.settings.AppFlags;
import mirerix.bigprofilepicture.utils.ExternalLinks;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;

public class MenuFragment extends Fragment implements View.OnClickListener{

    /**
     * Read from the "param1" and "param2" argument keys in onCreate, and left null when the
     * fragment has no arguments bundle.
     */
    private String param1;
    private String param2;

    /**
     * The host context, cast in onAttach and set back to null in onDetach.
     */
    private MenuFragmentListener listener;

    /**
     * Set in onCreateView and null before a view exists, so hideAppLinks and the promo loops
     * depend on onCreateView having run.
     */
    private LinearLayout myAppsLayout , promoApp0Layout, promoApp1Layout,promoApp2Layout;
    private ArrayList<LinearLayout> promoLayouts = new ArrayList<> ();
    private ArrayList<Integer> promoTitleIds = new ArrayList<> ();

    private TextView privacyPolicyView;

    public interface MenuFragmentListener {
    }

    public MenuFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        view.findViewById (R.id.rate_layout).setOnClickListener(this);
        view.findViewById (R.id.share_layout).setOnClickListener(this);
        view.findViewById (R.id.write_me_layout).setOnClickListener(this);

        myAppsLayout = view.findViewById (R.id.menu_my_apps_layout);
        promoApp0Layout = view.findViewById (R.id.layout_promo_app_0);
        promoApp0Layout.setOnClickListener(this);
        promoApp1Layout = view.findViewById (R.id.layout_promo_app_1);
        promoApp1Layout.setOnClickListener (this);
        promoApp2Layout = view.findViewById (R.id.layout_promo_app_2);
        promoApp2Layout.setOnClickListener (this);

        privacyPolicyView = view.findViewById (R.id.tv_privacy_policy);
        privacyPolicyView.setOnClickListener (this);

        // promoLayouts and promoTitleIds are parallel lists. Index i pairs layout_promo_app_{i+1}
        // with promo_app_{i+1}_title. layout_promo_app_0 is in neither list, so the promo loops
        // never change it. A view made again replaces the layouts of the one before.
        promoLayouts.clear ();
        promoTitleIds.clear ();
        promoLayouts.add (promoApp1Layout);
        promoLayouts.add (promoApp2Layout);

        promoTitleIds.add (R.id.promo_app_1_title);
        promoTitleIds.add (R.id.promo_app_2_title);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onClick indexes promoAppPackageNames at 0, 1 and 2, so the package array needs at least
        // three entries. Both arrays stay null until this callback runs.
        promoAppNames = getResources ().getStringArray (R.array.promo_app_names);
        promoAppPackageNames = getResources ().getStringArray (R.array.promo_app_package_names);

        // Only one of these two branches runs. With the flag on, the promo rows get titles and are
        // shown. With it off, myAppsLayout and rows 1 and 2 are hidden. In both cases row 0 keeps
        // whatever the layout gives it.
        if(AppFlags.enableHistory){
            showPromoSection();
        }

        if(!AppFlags.enableHistory){
            hideAppLinks();
        }
    }

    /**
     * Titles are set first, then every row in promoLayouts is hidden, then the first
     * promoAppNames.length rows are shown. With two names, both rows end up VISIBLE. With one
     * name, row 1 is shown and row 2 stays GONE.
     */
    private void showPromoSection() {
        setPromoTitles ();

        hidePromoLayouts ();

        showPromoLayouts ();
    }

    private void showPromoLayouts() {
        // Indexes promoLayouts by each name, so promo_app_names can hold no more entries than
        // promoLayouts holds, which is two. A longer array throws IndexOutOfBoundsException.
        for (int i = 0; i < promoAppNames.length; i++) {

            promoLayouts.get (i).setVisibility (View.VISIBLE);
        }
    }

    private void hidePromoLayouts() {
        // Loops over the layouts, not the names, so every listed row is hidden even when there are
        // fewer names than rows.
        for (int i = 0; i < promoLayouts.size (); i++) {
            promoLayouts.get (i).setVisibility (View.GONE);
        }
    }

    private void setPromoTitles() {
        // Name i goes into the TextView with id promoTitleIds.get(i), looked up only inside
        // promoLayouts.get(i).
        for (int i = 0; i < promoAppNames.length; i++) {
            ((TextView) promoLayouts.get (i).findViewById (promoTitleIds.get (i))).setText (promoAppNames[i]);
        }
    }

    private void hideAppLinks() {
        // Uses the fields directly rather than promoLayouts, and leaves promoApp0Layout as it is.
        myAppsLayout.setVisibility (View.GONE);
        promoApp1Layout.setVisibility (View.GONE);
        promoApp2Layout.setVisibility (View.GONE);
    }

    /**
     * Throws unless the host context implements MenuFragmentListener. It is cleared again in onDetach().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MenuFragmentListener) {
            listener = (MenuFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Filled in onActivityCreated and null until then. Both arrays are package-private.
     */
    String[]promoAppNames;
    String [] promoAppPackageNames;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View view) {

        // Each promo row logs an event named by its own string resource, then opens the store page
        // for the package at the same index: row 0 uses promoAppPackageNames[0], row 1 uses [1]
        // and row 2 uses [2]. Ids not listed here do nothing.
        switch (view.getId ()) {
            case R.id.rate_layout:
                // Each logged event carries the attributes screenName=menu and from=ui.
                Answers.getInstance ().logCustom (new CustomEvent ("Rate App")
                        .putCustomAttribute ("screenName", "menu")
                        .putCustomAttribute ("from", "ui"));
                ExternalLinks.rateApp ();
                break;
            case R.id.share_layout:
                Answers.getInstance ().logCustom(new CustomEvent("Share App")
                        .putCustomAttribute("screenName", "menu")
                        .putCustomAttribute("from", "ui"));
                ExternalLinks.shareApp ();
                break;
            case R.id.write_me_layout:
                Answers.getInstance ().logCustom (new CustomEvent ("Write Me")
                        .putCustomAttribute ("screenName", "menu")
                        .putCustomAttribute ("from", "ui"));
                ExternalLinks.writeMe ();
                break;

            case R.id.layout_promo_app_0:

                Answers.getInstance ().logCustom (new CustomEvent (getString (R.string.my_app_status_downloader))
                        .putCustomAttribute ("screenName", "menu")
                        .putCustomAttribute ("from", "ui"));

                ExternalLinks.openStorePage (promoAppPackageNames[0]);

                break;

            case R.id.layout_promo_app_1:
                Answers.getInstance ().logCustom (new CustomEvent (getString (R.string.my_app_dns_changer))
                        .putCustomAttribute ("screenName", "menu")
                        .putCustomAttribute ("from", "ui"));

                ExternalLinks.openStorePage (promoAppPackageNames[1]);

                break;
            case R.id.layout_promo_app_2:
                Answers.getInstance ().logCustom (new CustomEvent (getString (R.string.my_app_palette))
                        .putCustomAttribute ("screenName", "menu")
                        .putCustomAttribute ("from", "ui"));

                ExternalLinks.openStorePage (promoAppPackageNames[2]);

                break;

            case R.id.tv_privacy_policy:
                // This is the only action that is passed the host activity, and getActivity()
                // returns null while the fragment is detached.
                ExternalLinks.openPrivacyPolicy (getActivity ());
                break;
        }
    }
}
