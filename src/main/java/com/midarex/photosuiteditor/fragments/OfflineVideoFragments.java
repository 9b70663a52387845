/*
 * Shows the images and videos saved in the app's folder on external storage as a list mixed with
 * native ads, or an empty-state panel when there are none. onCreateView inflates the layout, binds
 * the view fields through ButterKnife, sets up the RecyclerView and then calls loadVideos.
 * loadVideos scans the folder, keeps files by extension and picks between the list and the panel.
 * The host activity must be a SavedAndLikedVideoActivity and the Application an SBApp, or the
 * casts throw ClassCastException.
 */
package com.midarex.photosuiteditor.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.midarex.photosuiteditor.R;
import com.midarex.photosuiteditor.SavedAndLikedVideoActivity;
import com.midarex.photosuiteditor.util.AdConfig;
import com.midarex.photosuiteditor.util.SBApp;

import java.io.File;
import java.util.ArrayList;

import unnamed.NativeAdAdapter;
import androidx.fragment.app.Fragment;
import unnamed.FileUtils;
import unnamed.VideoListAdapter;

public class OfflineVideoFragments extends Fragment {

    RecyclerView rvListing;
    RelativeLayout noVideoFoundLayout;
    TextView textView3;
    ConstraintLayout noFrameAvailable;
    TextView txtMsg;
    ImageView imageView;
    private LinearLayoutManager layoutManager;
    ArrayList<String> videoPaths;
    VideoListAdapter adapter;
    SBApp app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_offline_video, container, false);
        // The view fields stay null until this binding runs, so it must come before any use of
        // rvListing or the panel views.
        ButterKnife.bind(this, view);
        ((SavedAndLikedVideoActivity) getActivity()).setCallback(new SavedAndLikedVideoActivity.SavedVideoCallback() {
        });
        app = (SBApp) getActivity().getApplication();
        layoutManager = new LinearLayoutManager(getActivity());
        // Keeps up to 30 off-screen item views ready, so scrolling back to them can skip
        // rebinding.
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);
        // loadVideos only appends, so the list starts empty here before the scan below.
        videoPaths = new ArrayList<String>();
        loadVideos();
        return view;
    }

    public void loadVideos() {
        // This is the folder SBApp.saveViewAsImage writes its PNGs into: the external storage
        // root, a slash, then the app_name string.
        String path = Environment.getExternalStorageDirectory().toString() + "/" + getActivity().getResources().getString(R.string.app_name);
        File wallpaperDirectory = new File(path);
        if (wallpaperDirectory.exists()) {
            // listFiles gives null when the folder can't be read or isn't a directory, hence the
            // check.
            File savedFiles[] = wallpaperDirectory.listFiles();
            if (savedFiles != null) {
                for (int i = 0; i < savedFiles.length; i++) {
                    String path_video = savedFiles[i].getAbsolutePath();
                    String extension = FileUtils.getFileExtension(path_video);
                    // equals is case-sensitive, so only these exact strings from FileUtils match,
                    // and every other file is left out.
                    if (extension.equals("jpg") || extension.equals("mp4") || extension.equals("png") || extension.equals("gif")) {
                        videoPaths.add(savedFiles[i].getAbsolutePath());
                    }
                }
            }
            if (videoPaths.size() > 0) {
                noFrameAvailable.setVisibility(View.GONE);
                adapter = new VideoListAdapter(getActivity(), videoPaths, app,0);
                // The RecyclerView holds this ad-wrapping adapter around VideoListAdapter. Each
                // call also makes SBApp create a new native ads manager and start loading ads.
                NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.create(getActivity(), AdConfig.facebookNativeId, adapter, app.createNativeAdsManager(), app);
                builder.setAutoLoad(false);
                NativeAdAdapter adAdapter = builder.build();
                rvListing.setAdapter(adAdapter);
            } else {

                noFrameAvailable.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_shayari_no);
                txtMsg.setText(getResources().getString(R.string.no_picture_found));
            }
        } else {

            noFrameAvailable.setVisibility(View.VISIBLE);
            txtMsg.setText(getResources().getString(R.string.no_picture_found));
            imageView.setImageResource(R.drawable.ic_shayari_no);
        }
    }
}
