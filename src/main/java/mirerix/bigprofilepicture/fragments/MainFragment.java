/*
 * Lets the user look up a profile photo by name or link and shows earlier searches in a grid. A
 * click on the show button or on a history item starts loader 101, which builds a
 * ProfilePhotoLoader from the username in its argument Bundle, and a loading overlay covers the
 * screen meanwhile. onLoadFinished copies each returned photo into the MireRixApplication
 * singleton and posts a ProfileLoadedEvent on its bus. An empty result instead shows an error
 * message chosen from the static ExternalLinks.errorCode that the loader set. The grid and
 * PhotoAdapter share one photos list, which is filled from ProfileHistory.
 */
package mirerix.bigprofilepicture.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import mirerix.bigprofilepicture.MireRixApplication;
import mirerix.bigprofilepicture.R;
import mirerix.bigprofilepicture.adapter.PhotoAdapter;
import mirerix.bigprofilepicture.loader.ProfilePhotoLoader;
import mirerix.bigprofilepicture.model.ProfilePhoto;
import mirerix.bigprofilepicture.settings.AppFlags;
import mirerix.bigprofilepicture.utils.Events;
import mirerix.bigprofilepicture.utils.ExternalLinks;
import mirerix.bigprofilepicture.utils.ItemClickSupport;
import mirerix.bigprofilepicture.utils.ProfileHistory;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Main screen: looks up a profile photo by username and shows the search history.
 * Activities that contain this fragment must implement the
 * {@link MainFragment.OnFragmentInteractionListener} interface.
 */
public class MainFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Collection<ProfilePhoto>>, View.OnClickListener {
    /**
     * Keys of the arguments Bundle; onCreate reads them into param1 and param2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private EditText usernameInput;
    private Button showPhotoButton;
    /**
     * Full-screen overlay that showLoading and hideLoading toggle together with loadingBar.
     */
    private FrameLayout fancyView;
    private MaterialProgressBar loadingBar;
    /**
     * Holds errorText and the try again button; startSearch hides it and a failed load shows it.
     */
    private LinearLayout errorView;
    private Button tryAgainButton;
    private ImageView clearHistoryButton;
    private TextView errorText;
    private RecyclerView recyclerView;
    private ScrollView emptyView;
    private PhotoAdapter adapter;
    /**
     * The same list object is handed to PhotoAdapter, so it is changed in place and never
     * reassigned after onViewCreated.
     */
    private List<ProfilePhoto> photos;
    /**
     * Starts true and is set false when a load returns no photos. startSearch uses it, with
     * whether loader 101 exists, to choose between the two calls that register id 101.
     */
    private boolean loaderInitialized = true;
    /**
     * Name of the current search; startSearch puts it into the loader arguments.
     */
    private String username = "";
    /**
     * Used by both the GridLayoutManager and GridSpacingItemDecoration, so the column math in the
     * decoration matches the real grid.
     */
    private int spanCount = 4;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener listener;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without a Bundle; the params then
        // stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The views are looked up once here; onViewCreated, onActivityCreated and the click
        // handlers use these fields afterwards.
        this.usernameInput = view.findViewById(R.id.input_username);
        this.showPhotoButton = view.findViewById(R.id.btn_show_photo);
        this.showPhotoButton.setOnClickListener(this);
        this.loadingBar = view.findViewById(R.id.loading_bar);
        this.fancyView = view.findViewById(R.id.fancy_view);
        this.errorView = view.findViewById(R.id.error_view);
        this.errorText = view.findViewById(R.id.error_message);
        this.tryAgainButton = view.findViewById(R.id.btn_try_again);
        this.tryAgainButton.setOnClickListener(this);
        this.clearHistoryButton = view.findViewById(R.id.clear_history);
        this.clearHistoryButton.setOnClickListener(this);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.adView = view.findViewById(R.id.adView);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read each time the view is created, so a change to the flag takes effect on the next
        // view.
        if (AppFlags.showAds) {
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();
            adView.loadAd(adRequest);
        } else {
            // Ads are turned off, so hide the ad view.
            adView.setVisibility(View.GONE);
        }

        // The adapter holds this same list, so history changes are made on it and followed by
        // adapter.notifyDataSetChanged().
        photos = new ArrayList<>();
        adapter = new PhotoAdapter(getActivity(), photos);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // 6 dp is converted to pixels; includeEdge true puts spacing on the outer edges of the
        // grid as well as between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                ExternalLinks.dpToPx(6), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Runs on the photos list that was just created, so the appending in refreshHistory adds
        // no duplicates.
        refreshHistory();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView parent, View view, int position, long id) {
                // Position 0 opens another app; every other position reruns the search with that
                // item's title and shows it in the input.
                if (position != 0) {
                    username = adapter.getItems().get(position).getPhotoTitle();
                    usernameInput.setText(username);
                    startSearch();
                } else {
                    // The first item links to the status saver app.
                    Answers.getInstance().logCustom(new CustomEvent(getString(R.string.my_app_status_downloader))
                            .putCustomAttribute("screenName", "main")
                            .putCustomAttribute("from", "ui"));
                    ExternalLinks.openPackage(getString(R.string.package_status_saver));
                }
            }
        });
    }

    public void showLoading() {
        fancyView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        fancyView.setVisibility(View.GONE);
    }

    private void refreshHistory() {
        // Appends without clearing first; reloadHistory is the variant that clears.
        for (ProfilePhoto profile : ProfileHistory.getHistory()) {
            photos.add(profile);
        }

        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Zero or one item both count as empty, matching the click handler, which treats position
        // 0 as a link rather than a history entry. The grid stays visible in both branches; only
        // emptyView changes.
        if (photos.isEmpty() || photos.size() == 1) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void startSearch() {
        hideErrorView();
        showLoading();
        // onCreateLoader reads the name back under the same "username" key.
        Bundle args = new Bundle();
        args.putString("username", username);
        // initLoader only while no loader 101 exists. An existing one, e.g. kept across a rotation
        // or holding an earlier result, is restarted so that it loads this username.
        if (loaderInitialized && getLoaderManager().getLoader(101) == null) {
            getLoaderManager().initLoader(101, args, this);
        } else {
            getLoaderManager().restartLoader(101, args, this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement the listener interface; otherwise attaching fails at
        // once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_show_photo:
                // trim() keeps names with only spaces out; empty input starts nothing, and the
                // keyboard stays open.
                username = usernameInput.getText().toString().trim();
                if (username != null && !username.isEmpty()) {
                    hideKeyboard();
                    startSearch();
                }
                break;
            // Try again does not reread the input; it reruns the loader that already exists.
            case R.id.btn_try_again:
                hideErrorView();
                showLoading();
                retryLoad();
                break;
            case R.id.clear_history:
                showClearHistoryDialog();
                break;
            default:
                break;
        }
    }

    private void retryLoad() {
        // forceLoad reuses the username the loader was built with, and its result arrives in
        // onLoadFinished like any other load.
        Loader loader = getLoaderManager().getLoader(101);
        loader.forceLoad();
    }

    private void showClearHistoryDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.clear_history_dialog_title)
                .content(R.string.clear_history_dialog_content)
                .positiveText(R.string.agree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                  DialogAction which) {
                        dialog.dismiss();
                        // The stored history is cleared first, so reloadHistory then reads back an
                        // empty history.
                        ProfileHistory.clearHistory();
                        reloadHistory();
                    }
                })
                .negativeText(R.string.disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                  DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        // The animation style is set on the dialog window before show() so that the opening itself
        // is animated.
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.Animations_MaterialDialogs_Normal;
        dialog.show();
    }

    private void reloadHistory() {
        // Clearing first stops the new history from being added on top of the old items.
        photos.clear();
        photos.addAll(ProfileHistory.getHistory());

        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to pass, so the keyboard is left alone.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public Loader<Collection<ProfilePhoto>> onCreateLoader(int id, Bundle bundle) {
        switch (id) {
            case 101:
                // The loader parses the raw input itself, so a full profile link is accepted as
                // well as a plain name.
                return new ProfilePhotoLoader(getActivity(),
                        bundle.getString("username"));
            default:
                // An invalid id was passed in
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Collection<ProfilePhoto>> loader,
                               Collection<ProfilePhoto> data) {
        // The overlay is hidden on success and on failure alike.
        hideLoading();
        // ProfilePhotoLoader returns a list on every path, and the list is empty on failure. Each
        // photo is copied to the application singleton and passed to bus. If there were
        // several photos, the last one would win in the singleton.
        if (data.size() > 0) {
            // A successful load lets the next startSearch use initLoader again if loader 101 is
            // gone.
            loaderInitialized = true;
            for (final ProfilePhoto photo : data) {
                MireRixApplication.getInstance().setPhotoTitle(photo.getPhotoTitle());
                MireRixApplication.getInstance().setPhotoUrl(photo.getPhotoUrl());
                MireRixApplication.getInstance().setPhotoPath(photo.getPhotoPath());
                MireRixApplication.bus.post(new Events.ProfileLoadedEvent(photo));
            }
        } else {
            // With the flag false, the next startSearch takes restartLoader, so a new loader is
            // built for the new name.
            loaderInitialized = false;
            showErrorView();
            showLoadError();
        }
    }

    private void showLoadError() {
        // The code comes from the loader's last failure: 101 unknown host, 102 timeout, 103 other
        // I/O error, 105 empty user page, 106 malformed URL or no user id found. For example, an
        // empty page sets 105, which has no case and falls to the default I/O message.
        switch (ExternalLinks.errorCode) {
            case 101:
                errorText.setText(getString(R.string.error_message_no_connection));
                break;
            case 106:
                // For 106 the error view is hidden again and a dialog is shown instead.
                loaderInitialized = false;
                hideErrorView();
                showErrorDialog();
                break;
            case 102:
                errorText.setText(getString(R.string.error_message_timeout));
                break;
            case 103:
                errorText.setText(getString(R.string.error_message_io_exception));
                break;
            default:
                errorText.setText(getString(R.string.error_message_io_exception));
                break;
        }
    }

    private void showErrorDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.error_dialog_title)
                .content(R.string.error_dialog_content)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog,
                                  DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.Animations_MaterialDialogs_Normal;
        dialog.show();
    }

    @Override
    public void onLoaderReset(Loader<Collection<ProfilePhoto>> loader) {
    }

    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Sets per-cell offsets so that each gap in the grid equals spacing. With spanCount 4, spacing
     * 12 and includeEdge true, the columns get left/right of 12/3, 9/6, 6/9 and 3/12, so
     * neighbours add up to 3+9=12 and the outer edges get 12. Without the edge, the outer sides
     * become 0 and each inner gap is still 12.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing; every row gets bottom spacing, so rows are
                // separated once.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // No edge spacing: column 0 gets left 0 and the last column gets right 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row but the first gets top spacing as the gap to the row above.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    public void onPause() {
        // adView is null until the layout is inflated, hence the checks. The ad view is called
        // before super here and in onDestroy(), but after super in onResume().
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroys the ad view together with the fragment; it is not reused afterwards.
            adView.destroy();
        }
        super.onDestroy();
    }
}
