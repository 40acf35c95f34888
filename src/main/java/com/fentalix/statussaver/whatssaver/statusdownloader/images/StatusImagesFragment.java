/*
 * Shows the images in WhatsApp's .Statuses folder on external storage as a three-column grid,
 * newest first, and opens moblgix_ImageActivityStand on a tap. onCreateView stores rootView and
 * the grid, and onResume then calls loadStatusImages each time. When either storage permission is
 * held, loadStatusImages scans the folder and clears pathModels, then builds a fresh ImageAdapter
 * from paths. Unlike the saved-images tab, this fragment never requests permissions itself.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.images;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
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

public class StatusImagesFragment extends Fragment {
    private ImageAdapter adp;
    private RecyclerView recyclerView;
    private File[] files;
    private ArrayList<PathModel> pathModels = new ArrayList<>();
    /**
     * Reset only inside a permitted scan; it is null until the first one.
     */
    ArrayList<String> paths;
    View rootView;

    private void sortFiles(File[] fileArr) {
        Arrays.sort(fileArr, new StatusNewestFirstComparator(this));
    }

    private void loadStatusImages() {
        String dirPath = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
        // Either permission is enough here, while the other lists need both.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                File file = new File(dirPath);
                // paths is reset on each scan, so a status folder that has gone lists nothing.
                this.paths = new ArrayList<>();
                if (file.isDirectory()) {
                    this.files = file.listFiles();
                    if (this.files != null) {
                        sortFiles(this.files);
                    }
                    // A folder with files shows the grid; an empty or unreadable one shows the
                    // no-statuses text instead.
                    if (this.files != null && this.files.length > 0) {
                        this.rootView.findViewById(R.id.txt_no_statuses).setVisibility(View.GONE);
                        this.recyclerView.setVisibility(View.VISIBLE);
                        for (File child : this.files) {
                            String path = child.getAbsolutePath();
                            // Videos are listed elsewhere
                            if (!path.substring(path.lastIndexOf(".")).equals(".mp4")) {
                                this.paths.add(path);
                            }
                        }
                    } else {
                        this.rootView.findViewById(R.id.txt_no_statuses).setVisibility(View.VISIBLE);
                        this.recyclerView.setVisibility(View.GONE);
                    }
                }
                // On the first call adp is null and this throws after pathModels is cleared; the
                // catch takes it.
                this.recyclerView.setAdapter(null);
                this.pathModels.clear();
                this.adp.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        try {
            // paths is still null here if no permitted scan has run, hence the guard.
            if (this.paths != null && this.paths.size() > 0) {
                for (String path : this.paths) {
                    this.pathModels.add(new PathModel(path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter keeps pathModels itself, so it shows exactly what was just added.
        this.adp = new ImageAdapter(getActivity(), this.pathModels);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adp);
        this.adp.notifyDataSetChanged();
        this.adp.setOnItemClickListener(new StatusImageClickListener(this));
    }

    @Override
    public void onResume() {
        try {
            // Load failures are logged, and the fragment still resumes.
            loadStatusImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.stts_main_imgs, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.recyc_stts_imgs);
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
