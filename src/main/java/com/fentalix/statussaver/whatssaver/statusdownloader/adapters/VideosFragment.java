/*
 * Lists the saved .mp4 videos from StatusSaver/Videos on external storage in a three-column grid
 * and opens the player when one is tapped. onCreateView binds the grid and the empty-list text,
 * which onResume uses, so the view must exist before each resume. On every resume the fragment
 * checks storage permissions and rescans the folder, sorted newest first, into paths. It then
 * clears videoModels and rebuilds the adapter from paths through populateAdapter. The grid and the
 * empty text are toggled so that one shows while the other is hidden.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.adapters;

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
import android.widget.TextView;

import com.fentalix.statussaver.whatssaver.statusdownloader.R;
import com.fentalix.statussaver.whatssaver.statusdownloader.TextModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideosFragment extends Fragment {
    private VideoAdapter adp;
    private File[] files;
    private RecyclerView recyclerView;
    private ArrayList<TextModel> videoModels = new ArrayList<>();
    /**
     * Filled by onResume and read by populateAdapter. It stays null until a scan finds the folder,
     * and populateAdapter treats null like an empty list.
     */
    ArrayList<String> paths;
    TextView noVideoText;

    private void sortFiles(File[] fileArr) {
        Arrays.sort(fileArr, new VideoNewestFirstComparator(this));
    }

    private void bindViews(View view) {
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.noVideoText = view.findViewById(R.id.no_video_txt2);
    }

    private void populateAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        try {
            // With an empty or missing list, the grid is hidden and the empty text shown; the
            // adapter is still created, with no rows.
            // A list with rows shows the grid again.
            if (this.paths != null && this.paths.size() > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.noVideoText.setVisibility(View.GONE);
                // onResume clears videoModels before this runs, so each resume lists every path
                // once.
                for (String path : this.paths) {
                    this.videoModels.add(new TextModel(path));
                }
            } else if (this.paths == null || this.paths.size() == 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.noVideoText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is built even when the list is empty, so adp is set after this and onResume
        // can call notifyDataSetChanged on it.
        this.adp = new VideoAdapter(getActivity(), this.videoModels);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(this.adp);
        this.adp.setOnItemClickListener(new VideoClickListener(this));
    }

    @Override
    public void onResume() {
        // Both read and write permission must be granted for a scan. Otherwise permissions are
        // requested with code 20, and the list is rebuilt from whatever paths already holds.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                String dirPath = Environment.getExternalStorageDirectory().toString() + "/StatusSaver/Videos";
                File file = new File(dirPath);
                if (file.isDirectory()) {
                    // listFiles returns null when the folder cannot be read, which is why it is
                    // null-checked before sorting and listing.
                    this.files = file.listFiles();
                    if (this.files != null) {
                        sortFiles(this.files);
                    }
                    // paths is replaced on each scan of an existing folder, so files removed since
                    // the last scan drop out.
                    this.paths = new ArrayList<>();
                    if (this.files != null && this.files.length > 0) {
                        for (File child : this.files) {
                            String path = child.getAbsolutePath();
                            // Only names that end exactly in ".mp4" are kept.
                            if (path.endsWith(".mp4")) {
                                this.paths.add(path);
                            }
                        }
                    } else {
                        this.recyclerView.setVisibility(View.GONE);
                        this.noVideoText.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
        }
        // The old adapter is detached and the shared list cleared before populateAdapter refills
        // it. Without the clear, a second resume over 4 videos would show 8 rows.
        this.recyclerView.setAdapter(null);
        this.videoModels.clear();
        populateAdapter();
        this.adp.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.main_stts_vdeo, viewGroup, false);
        bindViews(inflate);
        return inflate;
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
