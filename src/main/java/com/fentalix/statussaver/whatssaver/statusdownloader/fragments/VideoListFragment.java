/*
 * Scans the WhatsApp status folder in onResume, keeps the .mp4 paths sorted newest first in
 * videoPaths, then clears items and rebuilds the grid from those paths. setupRecycler turns each
 * path into a TextModel, attaches a new StatusVideoAdapter that shares the items list, and sets
 * VideoClickOpener as its tap handler. If neither storage permission is granted or the folder is
 * missing, videoPaths keeps its value from the last scan, which is null before any scan, so the
 * grid shows the old results or the empty-state text.
 */
package com.fentalix.statussaver.whatssaver.statusdownloader.fragments;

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
import android.widget.TextView;

import com.fentalix.statussaver.whatssaver.statusdownloader.R;
import com.fentalix.statussaver.whatssaver.statusdownloader.adapters.StatusVideoAdapter;
import com.fentalix.statussaver.whatssaver.statusdownloader.TextModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Three-column grid of the .mp4 files found in the WhatsApp status folder, rebuilt each time the
 * fragment runs onResume().
 */
public class VideoListFragment extends Fragment {

    private RecyclerView recyclerView;
    private ArrayList<TextModel> items = new ArrayList<>();
    private StatusVideoAdapter adapter;

    TextView emptyText;

    private File[] files;
    /**
     * Null until the first scan of an existing folder; each later scan replaces it with a new
     * list.
     */
    ArrayList<String> videoPaths;
    View rootView;

    /**
     * Sorts the array in place, so files itself ends up newest first.
     */
    private void sortFiles(File[] filesArray) {
        Arrays.sort(filesArray, new FileDateComparator(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_stts_vdeo, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyText = rootView.findViewById(R.id.no_video_txt2);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupRecycler() {

        // A new layout manager is built on every call because setupRecycler runs on every resume
        // and a layout manager serves one RecyclerView at a time.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        try {
            // A null or empty path list hides the grid and shows the empty-state text instead.
            // A list with rows shows the grid again.
            if (videoPaths != null && videoPaths.size() > 0 ) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                for (String path : videoPaths) {
                    items.add(new TextModel(path));
                }
            }
            else if (videoPaths == null || videoPaths.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //creating recyclerview adapter
        adapter = new StatusVideoAdapter(getActivity(), items);

        //setting adapter to recyclerview
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Setting the listener after setAdapter is enough, because holders read it only when a
        // cell is tapped.
        adapter.setListener(new VideoClickOpener(this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onResume() {

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            try {
                // Hidden folder where WhatsApp keeps viewed statuses
                String path = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
                File directory = new File(path);

                if (directory.isDirectory()) {

                    // listFiles returns null on an I/O error, which the checks below handle.
                    files = directory.listFiles();

                    if (files != null) {
                        sortFiles(files);
                    }

                    // An empty folder leaves this list empty, and setupRecycler then shows the
                    // empty-state text.
                    videoPaths = new ArrayList<>();

                    if (files != null && files.length > 0) {
                        for (File listFile : files) {
                            String p = listFile.getAbsolutePath();
                            // The path always holds the dot of "/.Statuses/", so a name with no
                            // dot is compared from there and skipped. The match is case-sensitive,
                            // so ".MP4" is skipped.
                            if (p.substring(p.lastIndexOf(".")).equals(".mp4"))
                                videoPaths.add(p);
                        }

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The old adapter is detached before the shared list is cleared, so it is never bound
        // against the emptied list.
        recyclerView.setAdapter(null);
        items.clear();
        setupRecycler();
        adapter.notifyDataSetChanged();
        super.onResume();

    }
}
