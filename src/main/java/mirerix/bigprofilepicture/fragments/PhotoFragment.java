/*
 * Shows the current photo at full size with its dimensions, a loading spinner and an optional
 * banner ad, and saves the photo to external storage when asked. Each time the view is created, a
 * photo load is counted and an interstitial-ad event may be posted on the application's Otto bus.
 * Glide then loads the current photo's path as a bitmap, and the custom target wraps it in a
 * RoundedBitmapDrawable before showing it. The fragment listens on the bus from onCreate until
 * onDestroy, and a SavePhotoEvent runs saveImage, which only writes once that drawable type is on
 * photoView.
 */
package mirerix.bigprofilepicture.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import mirerix.bigprofilepicture.MireRixApplication;
import mirerix.bigprofilepicture.R;
import mirerix.bigprofilepicture.settings.AppFlags;
import mirerix.bigprofilepicture.utils.Events;
import mirerix.bigprofilepicture.utils.ExternalLinks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.squareup.otto.Subscribe;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoFragment extends Fragment{

    private String param1;
    private String param2;

    private PhotoView photoView;
    private PhotoFragmentListener listener;

    public interface PhotoFragmentListener {
    }

    private final int maxDimension = 1200;

    private TextView sizeText;
    private AdView adView;
    private SpinKitView  loadingBar;

    public PhotoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }

        // Paired with bus.unregister(this) in onDestroy(). Keep the two calls in matching lifecycle methods.
        MireRixApplication.bus.register (this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);

        // These four views are looked up on every inflate and used from onViewCreated onward. A
        // view created again replaces them.
        adView = view.findViewById (R.id.adView);
        photoView = view.findViewById (R.id.photo_view);
        loadingBar = view.findViewById (R.id.loading_bar);
        sizeText = view.findViewById (R.id.size);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The count is raised before shouldShowAd is checked, so that check already includes this
        // load. The interstitial is shown by whichever subscriber handles ShowInterstitialEvent.
        MireRixApplication.getInstance ().incrementPhotoLoadedCount ();
        if (MireRixApplication.getInstance ().shouldShowAd ()) {
            MireRixApplication.bus.post (new Events.ShowInterstitialEvent ());
        }

        // With ads off, the banner is hidden and never loaded, yet adView is still non-null, so
        // pause, resume and destroy still reach it.
        if (AppFlags.showAds) {
            AdRequest adRequest = new AdRequest.Builder ()
                    .build ();
            adView.loadAd (adRequest);
        } else {
            adView.setVisibility (View.GONE);
        }

        // getPhoto() is called with no null check, so a current photo must exist before this view
        // is created. On failure Glide shows the launcher icon instead.
        Glide
                .with (getActivity ())
                .load (MireRixApplication.getInstance ().getPhoto ().getPhotoPath ())
                .asBitmap ().listener (imageLoadListener)
                .error (R.mipmap.ic_launcher)
                .dontAnimate ()
                .into (new BitmapImageViewTarget(photoView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // On success the spinner is hidden here; on failure it is hidden in
                        // imageLoadListener.onException. The drawable type matters because
                        // saveImage only saves a RoundedBitmapDrawable. sizeText shows the
                        // intrinsic width, two spaces, x, two spaces, then the intrinsic height.
                        hideLoadingBar ();
                        RoundedBitmapDrawable photoDrawable = RoundedBitmapDrawableFactory.create (PhotoFragment.this.getResources (), resource);
                        photoView.setImageDrawable (photoDrawable);
                        sizeText.setText (photoDrawable.getIntrinsicWidth () + "  x  " + photoDrawable.getIntrinsicHeight ());
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhotoFragmentListener) {
            listener = (PhotoFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void hideLoadingBar() {
        loadingBar.setVisibility (View.GONE);
    }

    /**
     * Both callbacks return false, so Glide keeps its default handling, and the error image is
     * still set on failure.
     */
    private RequestListener<String, Bitmap> imageLoadListener = new RequestListener<String, Bitmap>() {
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            hideLoadingBar ();
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

            return false;
        }
    };

    @Override
    public void onDestroyView() {
        // Cancels any pending load for photoView, so setResource does not run after this view is
        // gone.
        Glide.clear (photoView);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        // adView is null until the view is inflated, hence the null checks in onPause(), onResume() and onDestroy().
        if(adView!=null){
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView!=null){
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the ad is destroyed, so no further SavePhotoEvent reaches this
        // fragment while it is being torn down.
        MireRixApplication.bus.unregister (this);
        if(adView!=null){
            adView.destroy();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onSavePhotoEvent(Events.SavePhotoEvent event) {
        // Saving runs inside this handler: the JPEG compression and file writes finish before the
        // toast appears.
        showSaveResult ();
    }

    @Subscribe
    public void onSharePhotoEvent(Events.SharePhotoEvent event) {
    }



    private void showSaveResult() {

        // A null result picks the failure message with LENGTH_LONG. Any non-null Uri picks the
        // short success message.
        Uri path = saveImage (photoView);
        if (path != null) {
            ExternalLinks.showToast (getActivity (), getString (R.string.message_photo_saved), Toast.LENGTH_SHORT);
        } else {
            ExternalLinks.showToast (getActivity (), getString (R.string.message_photo_saving_failed), Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns null in each of these cases: no photo of the expected drawable type is set yet, an
     * IOException occurs, getActivity() is null, or the media insert throws. Callers treat null as failure.
     */
    public Uri saveImage(PhotoView imageView) {

        if (imageView.getDrawable () instanceof RoundedBitmapDrawable) {

            Bitmap photoBitmap = ((RoundedBitmapDrawable) imageView.getDrawable ()).getBitmap ();

            FileOutputStream out = null;
            try {
                // The external storage root and saving_directory are joined with no separator, so
                // that string resource has to begin with its own slash.
                File dir = new File (Environment.getExternalStorageDirectory ().toString () + getString (R.string.saving_directory));
                if (!dir.exists ()) {
                    dir.mkdir ();
                }
                // The name is saved_photo_title, then the current milliseconds, then .jpg, so two
                // saves in the same millisecond get the same name.
                File file = new File (Environment.getExternalStorageDirectory ().toString () + getString (R.string.saving_directory),
                        getString (R.string.saved_photo_title) + System.currentTimeMillis () + ".jpg"); // the File to save to

                // mkdirs creates any missing parent folders that the single mkdir above cannot.
                // Its result is ignored, and a failure surfaces as the IOException from
                // FileOutputStream.
                file.getParentFile ().mkdirs ();
                out = new FileOutputStream (file);

                // Quality 100 is the highest JPEG quality, and the boolean that compress returns
                // is ignored.
                photoBitmap.compress (Bitmap.CompressFormat.JPEG, 100, out);
                out.close ();
                if (getActivity () != null) {
                    try {
                        // This writes a second copy through MediaStore, and the returned Uri is
                        // that entry, not the file above. If getActivity() is null, the JPEG is already on
                        // disk, yet null is returned.
                        String path = MediaStore.Images.Media.insertImage (getActivity ().getContentResolver (), photoBitmap, getString (R.string.saved_photo_title) + System.currentTimeMillis (), null);
                        return Uri.parse (path);
                    } catch (Exception e) {
                        e.printStackTrace ();
                        return null;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace ();

            }
        }
        return null;
    }
}
