/*
 * Lists FilePath entries by name in a margined linear section and forwards taps to a
 * SelectFileListener. A row tap hands over the FilePath itself. A delete tap hands over only the
 * row position. The adapter removes nothing on its own: the list changes only when the owner calls
 * setFiles again, for example after handling a delete.
 */
package net.dradetor.equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.androidlib.utils.FileSearchUtils.FilePath;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;

/**
 * <p>
 * Description:选择文件 Adapter
 * </p>
 */

public class SelectFileItemAdapter extends DelegateAdapter.Adapter<SelectFileItemAdapter.SelectFileItemViewHolder> {
    private Context context;
    private SelectFileListener listener;

    /**
     * Backing list, refilled in place by setFiles.
     */
    private List<FilePath> files = new ArrayList<>();

    public SelectFileItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        int margin = (int) ResourceUtils.getDimension(R.dimen.h30);
        // The h30 dimension is used for the left, top and right margins, and the bottom is zero.
        layoutHelper.setMargin(margin,margin,margin,0);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public SelectFileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SelectFileItemViewHolder(LayoutInflater.from(context).inflate(R.layout.
                include_recycler_view_for_select_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectFileItemViewHolder holder, final int position) {
        holder.txtFileName.setText(files.get(position).getName());
        // The listener receives the position captured at bind time; setFiles rebinds all rows,
        // keeping it in step. setSelectListener must be called before a row or a delete is tapped,
        // since the listener is not null-checked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFileSelected(files.get(position));
            }
        });
        // The owner gets just an index, so it must map that index onto a list in the same order as
        // the one last passed to setFiles.
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFileDeleted(position);
            }
        });
    }

    public class SelectFileItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_file_name)
        CustomFontTextView txtFileName;
        @BindView(R.id.txt_delete)
        CustomFontTextView txtDelete;
        public SelectFileItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the given paths, and null empties the list. Every row is then rebound, which also
     * refreshes the positions captured by the click handlers.
     */
    public void setFiles(List<FilePath> files) {
        this.files.clear();
        if (null != files) {
            this.files.addAll(files);
        }
        //更新数据、通知刷新
        this.notifyDataSetChanged();
    }

    /**
     * Must be set before any row or delete button is tapped.
     */
    public void setSelectListener(SelectFileListener listener) {
        this.listener = listener;
    }
    /**
     * Callbacks for file rows: a row tap reports onFileSelected, its delete button onFileDeleted.
     */
    public interface SelectFileListener {
        void onFileSelected(FilePath path);
        void onFileDeleted(int position);
    }
}
