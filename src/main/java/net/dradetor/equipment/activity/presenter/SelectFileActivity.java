/*
 * Lists the files found under FileConstants.BASE_PATH and lets the user pick one to mail or delete
 * it. initData calls fileAdapter.setFiles, so initViews must already have created the adapter and
 * its listener. filePaths is the one list shared by initData, the delete callback and onResume,
 * and the adapter is always rebound with it. Picking a file opens SendMailActivity with that
 * file's path.
 */
package net.dradetor.equipment.activity.presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.com.androidlib.utils.FileSearchUtils;
import cn.com.androidlib.utils.FileConstants;

import app.util.ResourceUtils;

import app.util.ToastUtils;
import app.storage.files.FileUtils;
import app.ui.holder.ItemActions;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.CommonDelegate;
import net.dradetor.equipment.adapter.SelectFileItemAdapter;
import net.dradetor.equipment.base.BaseMVPActivity;

public class SelectFileActivity extends BaseMVPActivity<CommonDelegate> implements ItemActions {

    private SelectFileItemAdapter fileAdapter;
    /**
     * Starts as an empty list and is never null, so onResume can test isEmpty directly and a
     * failed search just leaves it empty.
     */
    private List<FileSearchUtils.FilePath> filePaths = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        List<FileSearchUtils.FilePath> foundFiles = FileSearchUtils.searchFiles(FileConstants.BASE_PATH, ".");
        // A null search result adds nothing, and onResume then reports the empty list with the
        // no-data toast.
        if (null != foundFiles) filePaths.addAll(foundFiles);
        fileAdapter.setFiles(filePaths);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onCloseClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the toast also appears when the user comes back after deleting
        // the last file.
        if (filePaths.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_temporarily_no_data));
        }
    }

    @Override
    public void initViews() {

        viewDelegate.accept(this);
        viewDelegate.titleView().setText(ResourceUtils.getString(R.string.text_file));
        viewDelegate.closeButton().setVisibility(View.VISIBLE);

        fileAdapter = new SelectFileItemAdapter(activity);
        fileAdapter.setSelectListener(new SelectFileItemAdapter.SelectFileListener() {
            @Override
            public void onFileSelected(FileSearchUtils.FilePath path) {
                SendMailActivity.start(activity, path.getPath());
            }

            @Override
            public void onFileDeleted(int position) {
                // The path is read before removal because position indexes filePaths, the same
                // list the adapter shows; removing first would delete the wrong file or go out of
                // range at the last index.
                FileUtils.deleteFile(filePaths.get(position).getPath());
                filePaths.remove(position);
                fileAdapter.setFiles(filePaths);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        viewDelegate.getRecyclerView().setLayoutManager(layoutManager);
        viewDelegate.getRecyclerView().setAdapter(fileAdapter);
    }
}
