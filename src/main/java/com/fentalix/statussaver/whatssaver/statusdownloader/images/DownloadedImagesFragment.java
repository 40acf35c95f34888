/*
 * Shows images saved under StatusSaver/Images on external storage in a three-column grid, newest
 * first, and opens the downloaded-image viewer on a tap. onCreateView stores rootView and the
 * grid, and loadDownloadedImages uses both each time onResume calls it. Each load resets paths
 * and, when both storage permissions are held, scans and sorts the folder and clears pathModels.
 * It then builds a fresh ImageAdapter over pathModels.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.images;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalix.statussaver.whatssaver.statusdownloader.PathModel;
import com.fentalix.statussaver.whatssaver.statusdownloader.R;
import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.ImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadedImagesFragment extends Fragment {
    /**
     * Package-visible; it is replaced by a new adapter on every load.
     */
    ImageAdapter adp;
    private RecyclerView recyclerView;
    private File[] files;
    private ArrayList<PathModel> pathModels = new ArrayList<>();
    private ArrayList<String> paths;
    View rootView;

    private void sortFiles(File[] fileArr) {
        Arrays.sort(fileArr, new DownloadedNewestFirstComparator(this));
    }

    private void loadDownloadedImages() {
        // Reset first so each load lists only what is on disk now. Without permission it stays
        // empty, and the grid is built with no rows.
        this.paths = new ArrayList<>();
        String dirPath = Environment.getExternalStorageDirectory().toString() + "/StatusSaver/Images";
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File file = new File(dirPath);
            try {
                if (file.isDirectory()) {
                    this.files = file.listFiles();
                    if (this.files != null) {
                        sortFiles(this.files);
                    }
                    if (this.files != null && this.files.length > 0) {
                        this.rootView.findViewById(R.id.txt_no_dwnlded).setVisibility(View.GONE);
                        this.recyclerView.setVisibility(View.VISIBLE);
                        for (File child : this.files) {
                            String path = child.getAbsolutePath();
                            // Videos are listed elsewhere
                            if (!path.endsWith(".mp4")) {
                                this.paths.add(path);
                            }
                        }
                    } else {
                        // Show the empty text and hide the grid.
                        this.rootView.findViewById(R.id.txt_no_dwnlded).setVisibility(View.VISIBLE);
                        this.recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A missing folder is treated like an empty one.
                    this.rootView.findViewById(R.id.txt_no_dwnlded).setVisibility(View.VISIBLE);
                    this.recyclerView.setVisibility(View.GONE);
                }
                // The adapter holds pathModels itself, so clearing the list empties the old
                // adapter's rows too, and the refill below does not add them twice.
                this.recyclerView.setAdapter(null);
                this.pathModels.clear();
                this.adp.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Uses request code 20; once permission is granted, the next resume scans the folder.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // paths is empty when permission is missing or the folder is missing or unreadable, so
        // nothing is added then.
        for (String path : this.paths) {
            this.pathModels.add(new PathModel(path));
        }
        this.adp = new ImageAdapter(getActivity(), this.pathModels);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adp);
        this.adp.setOnItemClickListener(new DownloadedImageClickListener(this));
    }

    @Override
    public void onResume() {
        // Any exception from loading is logged, so the fragment still resumes.
        try {
            loadDownloadedImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.stts_downlded_images_fragmnt, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.recycler_dwnlded_imgs);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }
}
