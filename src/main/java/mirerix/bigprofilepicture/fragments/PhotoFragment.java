package mirerix.bigprofilepicture.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.i;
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

/**
 * Shows the profile photo with an optional banner ad, and saves it when a SavePhotoEvent arrives.
 */
public class PhotoFragment extends i{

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
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (i() != null) {
            param1 = i().getString("param1");
            param2 = i().getString("param2");
        }

        // Paired with bus.unregister(this) in y(). Keep the two calls in matching lifecycle methods.
        MireRixApplication.bus.register (this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);

        adView = (AdView) view.findViewById (R.id.adView);
        photoView = (PhotoView) view.findViewById (R.id.photo_view);
        loadingBar = (SpinKitView) view.findViewById (R.id.loading_bar);
        sizeText = (TextView) view.findViewById (R.id.size);

        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // The view is counted before the interstitial check, so the check includes this view.
        MireRixApplication.getInstance ().incrementPhotoLoadedCount ();
        if (MireRixApplication.getInstance ().shouldShowAd ()) {
            MireRixApplication.bus.post (new Events.ShowInterstitialEvent ());
        }

        // With ads off, no request is built and the banner takes no space.
        if (AppFlags.showAds) {
            AdRequest adRequest = new AdRequest.Builder ()
                    .build ();
            adView.loadAd (adRequest);
        } else {
            adView.setVisibility (View.GONE);
        }

        Glide
                .with (m ())
                .load (MireRixApplication.getInstance ().getPhoto ().getPhotoPath ())
                .asBitmap ().listener (imageLoadListener)
                .error (R.mipmap.ic_launcher)
                .dontAnimate ()
                .into (new BitmapImageViewTarget(photoView) {
                    // Only this path sets a drawable of the type saveImage requires. For a 640 by
                    // 480 bitmap, the label reads "640  x  480".
                    @Override
                    protected void setResource(android.graphics.Bitmap resource) {
                        hideLoadingBar ();
                        android.support.v4.b.a.b_2 photoDrawable = android.support.v4.b.a.d.a (PhotoFragment.this.n (), resource);
                        photoView.setImageDrawable (photoDrawable);
                        sizeText.setText (photoDrawable.getIntrinsicWidth () + "  x  " + photoDrawable.getIntrinsicHeight ());
                    }
                });
    }

    @Override
    public void a(Context context) {
        super.a(context);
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
     * The target callback above hides the spinner when a bitmap arrives. This listener also hides
     * it when loading throws.
     */
    private RequestListener<String, android.graphics.Bitmap> imageLoadListener = new RequestListener<String, android.graphics.Bitmap>() {
        @Override
        public boolean onException(Exception e, String model, Target<android.graphics.Bitmap> target, boolean isFirstResource) {
            hideLoadingBar ();
            return false;
        }

        @Override
        public boolean onResourceReady(android.graphics.Bitmap resource, String model, Target<android.graphics.Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

            return false;
        }
    };

    @Override
    public void f() {
        Glide.clear (photoView);
        super.f();
    }

    @Override
    public void c() {
        super.c();
        listener = null;
    }

    @Override
    public void x() {
        // adView is null until the view is inflated, hence the null checks in x(), w() and y().
        if(adView!=null){
            adView.pause();
        }
        super.x();
    }

    @Override
    public void w() {
        super.w();
        if(adView!=null){
            adView.resume();
        }
    }

    @Override
    public void y() {
        MireRixApplication.bus.unregister (this);
        if(adView!=null){
            adView.destroy();
        }
        super.y();
    }

    @Subscribe
    public void onSavePhotoEvent(Events.SavePhotoEvent event) {
        showSaveResult ();
    }

    @Subscribe
    public void onSharePhotoEvent(Events.SharePhotoEvent event) {
    }



    private void showSaveResult() {

        Uri path = saveImage (photoView);
        if (path != null) {
            ExternalLinks.showToast (m (), a (R.string.message_photo_saved), Toast.LENGTH_SHORT);
        } else {
            ExternalLinks.showToast (m (), a (R.string.message_photo_saving_failed), Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns null in each of these cases: no photo of the expected drawable type is set yet, an
     * IOException occurs, m() is null, or the media insert throws. Callers treat null as failure.
     */
    public Uri saveImage(PhotoView imageView) {

        if (imageView.getDrawable () instanceof android.support.v4.b.a.b_2) {

            android.graphics.Bitmap photoBitmap = ((android.support.v4.b.a.b_2) imageView.getDrawable ()).a ();

            FileOutputStream out = null;
            try {
                // saving_directory is appended to the storage path as-is, so it must begin with a
                // path separator, e.g. "/Photos".
                File dir = new File (Environment.getExternalStorageDirectory ().toString () + a (R.string.saving_directory));
                if (!dir.exists ()) {
                    dir.mkdir ();
                }
                // The file name is saved_photo_title plus the current milliseconds, e.g.
                // "photo_1234567.jpg", so saves in different milliseconds get distinct names.
                File file = new File (Environment.getExternalStorageDirectory ().toString () + a (R.string.saving_directory),
                        a (R.string.saved_photo_title) + System.currentTimeMillis () + ".jpg"); // the File to save to

                // mkdir above creates only the last level, while mkdirs also creates any missing
                // parents.
                file.getParentFile ().mkdirs ();
                out = new FileOutputStream (file);

                // 100 is the highest JPEG quality.
                photoBitmap.compress (android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
                out.close ();
                if (m () != null) {
                    try {
                        // This writes a second copy through MediaStore, and the returned Uri is
                        // that entry, not the file above. If m() is null, the JPEG is already on
                        // disk, yet null is returned.
                        String path = MediaStore.Images.Media.insertImage (m ().getContentResolver (), photoBitmap, a (R.string.saved_photo_title) + System.currentTimeMillis (), null);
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
