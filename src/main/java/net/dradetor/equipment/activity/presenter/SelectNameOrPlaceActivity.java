/*
 * Lets the user pick, add or delete saved text entries of one type (0 or 1) and returns the chosen
 * text to the fragment that opened it. startForResult passes the type and an isAdd flag. initData
 * reads them, shows the add overlay only when isAdd is set, loads the database rows of that type
 * and picks the title. items is the in-memory copy bound to the adapter, and add and delete change
 * both it and the database. Selecting returns RESULT_CODE with the text and the type.
 */
package net.dradetor.equipment.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.SelectNameOrPlaceDelegate;
import net.dradetor.equipment.adapter.SelectNameOrPlaceItemAdapter;
import net.dradetor.equipment.base.BaseMVPActivity;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.NameOrPlace;
import net.dradetor.equipment.db.greendaodemo.db.NameOrPlaceDao;

public class SelectNameOrPlaceActivity extends BaseMVPActivity<SelectNameOrPlaceDelegate> implements SelectNameOrPlaceDelegate.SelectNameOrPlaceListener {

    /**
     * The caller must compare against these two codes in onActivityResult to tell this screen's
     * result apart.
     */
    public static final int REQUEST_CODE = 1001;
    public static final int RESULT_CODE = 1002;
    public static final String EXTRA_TYPE = "mType";
    public static final String EXTRA_CONTEXT = "context";
    private static final String EXTRA_IS_ADD = "isAdd";

    private NameOrPlaceDao dao;
    private SelectNameOrPlaceItemAdapter adapter;
    private List<NameOrPlace> items = new ArrayList<>();
    private int type = 0;
    /**
     * Holds only the most recently added text, so just back-to-back repeats are blocked: adding
     * "A" then "A" stores one row, but "A", "B", "A" stores "A" twice.
     */
    private String lastName = "";

    public static void startForResult(Fragment fragment, int type, boolean isAdd) {
        // any type other than 1 falls back to 0
        type = type == 1 ? type : 0;
        Intent intent = new Intent(fragment.getActivity(), SelectNameOrPlaceActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_IS_ADD, isAdd);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    private void initAdapter() {
        // The callbacks use dao and items, so initData must set dao before any item is deleted or
        // chosen.
        adapter = new SelectNameOrPlaceItemAdapter(this, new SelectNameOrPlaceItemAdapter.ItemActionCallback() {

            @Override
            public void onDelete(NameOrPlace nameOrPlace) {

                dao.delete(nameOrPlace);
                // Entries are matched by id, not by reference. The break right after remove ends
                // the loop before the iterator advances over the changed list.
                for (NameOrPlace item : items) {
                    if (nameOrPlace.getId().equals(item.getId())) {
                        items.remove(item);
                        adapter.setItems(items);
                        break;
                    }
                }
            }

            @Override
            public void onSelect(NameOrPlace nameOrPlace) {
                // The intent that started this screen is sent back as the result, so it still
                // carries the isAdd extra. EXTRA_TYPE is written again with the normalised type.
                Intent intent = getIntent();
                intent.putExtra(EXTRA_CONTEXT, nameOrPlace.getContext());
                intent.putExtra(EXTRA_TYPE, type);
                activity.setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    private void loadItems() {
        // Loads only rows whose Type column equals the current type, so names and places never mix
        // in one list.
        List<NameOrPlace> list = dao.queryBuilder().where(NameOrPlaceDao.Properties.Type.eq(type)).build().list();
        if (list != null && !list.isEmpty()) items.addAll(list);
        adapter.setItems(items);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dao = ((HKApplication) getApplication()).getDaoSession().getNameOrPlaceDao();
        // A missing extra gives 0, the same type that startForResult falls back to.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        boolean isAdd = getIntent().getBooleanExtra(EXTRA_IS_ADD, false);
        viewDelegate.overlayLayout().setVisibility(isAdd ? View.VISIBLE : View.GONE);
        loadItems();
        // Type 0 gets the select-name title and every other value gets the select-place title.
        viewDelegate.titleView().setText(ResourceUtils.getString(type == 0 ? R.string.text_select_name : R.string.text_select_place));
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
    public void onAddClick() {

        String content = viewDelegate.inputField().getText().toString().trim();
        // After trimming, input of only spaces is empty and is ignored without any message.
        if (TextUtils.isEmpty(content)) return;

        if (lastName.equals(content)) return;

        lastName = content;
        NameOrPlace nameOrPlace = new NameOrPlace();
        nameOrPlace.setContext(content);
        nameOrPlace.setType(type);
        // The entry is shown in the list before it is inserted into the database.
        items.add(nameOrPlace);
        adapter.setItems(items);
        dao.insert(nameOrPlace);
    }

    @Override
    public void initViews() {
        viewDelegate.accept(this);

        viewDelegate.closeButton().setVisibility(View.VISIBLE);

        initAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        viewDelegate.getRecyclerView().setLayoutManager(layoutManager);
        viewDelegate.getRecyclerView().setAdapter(adapter);
    }
}
