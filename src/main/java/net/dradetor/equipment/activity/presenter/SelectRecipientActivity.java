/*
 * Lets the user keep a list of email recipients in RecipientDao and return one to the calling
 * activity. It loads every Recipient row without a filter, lets the user add or delete addresses,
 * and returns the chosen address under EXTRA_CONTEXT with RESULT_CODE. SendMailActivity opens it
 * and reads the result.
 */
package net.dradetor.equipment.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.util.ResourceUtils;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.SelectNameOrPlaceDelegate;
import net.dradetor.equipment.adapter.SelectRecipientItemAdapter;
import net.dradetor.equipment.base.BaseMVPActivity;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.Recipient;
import net.dradetor.equipment.db.greendaodemo.db.RecipientDao;

/**
 * Reuses the name-or-place delegate layout and its listener for add, back and close.
 */
public class SelectRecipientActivity extends BaseMVPActivity<SelectNameOrPlaceDelegate> implements SelectNameOrPlaceDelegate.SelectNameOrPlaceListener {

    public static final int REQUEST_CODE = 1011;
    public static final int RESULT_CODE = 1012;
    public static final String EXTRA_CONTEXT = "context";

    private RecipientDao recipientDao;
    private SelectRecipientItemAdapter adapter;
    private List<Recipient> recipients = new ArrayList<>();
    /**
     * Only blocks adding the same address twice in a row, in the same way as lastName in the
     * name-or-place screen.
     */
    private String lastEmail = "";

    public static void startForResult(Activity activity) {

        Intent intent = new Intent(activity, SelectRecipientActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void initAdapter() {
        adapter = new SelectRecipientItemAdapter(this, new SelectRecipientItemAdapter.ItemActionCallback() {
            @Override
            public void onDelete(Recipient recipient) {

                recipientDao.delete(recipient);
                // the list is walked and matched by id
                for (Recipient item : recipients) {
                    if (recipient.getId().equals(item.getId())) {
                        // The break right after remove stops the loop before the iterator advances
                        // over the changed list.
                        recipients.remove(item);
                        adapter.setItems(recipients);
                        break;
                    }
                }
            }

            @Override
            public void onSelect(Recipient recipient) {
                // The launching intent is sent back with the address added, and SendMailActivity
                // reads it only when both codes match.
                Intent intent = getIntent();
                intent.putExtra(EXTRA_CONTEXT, recipient.getRecipient());
                activity.setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    private void loadRecipients() {
        List<Recipient> list = recipientDao.queryBuilder().build().list();
        if (list != null && !list.isEmpty()) recipients.addAll(list);
        adapter.setItems(recipients);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recipientDao = ((HKApplication) getApplication()).getDaoSession().getRecipientDao();
        loadRecipients();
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
        // The only format check is a non-empty value containing "@": "a@b" and "a@" are accepted,
        // while "abc" shows the correct-email toast.
        if (TextUtils.isEmpty(content) || !content.contains("@")) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_enter_correct_email));
            return;
        }

        // A repeat of the previous address is dropped silently, unlike invalid input, which shows
        // a toast.
        if (lastEmail.equals(content)) return;

        lastEmail = content;
        Recipient recipient = new Recipient();
        recipient.setRecipient(content);
        recipients.add(recipient);
        adapter.setItems(recipients);
        recipientDao.insert(recipient);
    }

    @Override
    public void initViews() {

        viewDelegate.accept(this);
        viewDelegate.titleView().setText(ResourceUtils.getString(R.string.text_please_select_recipient));

        viewDelegate.closeButton().setVisibility(View.VISIBLE);
        // The add overlay is always shown here, while the name-or-place screen shows it only when
        // isAdd is set.
        viewDelegate.overlayLayout().setVisibility(View.VISIBLE);

        // The adapter is built here because loadRecipients in initData calls adapter.setItems.
        initAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        viewDelegate.getRecyclerView().setLayoutManager(layoutManager);
        viewDelegate.getRecyclerView().setAdapter(adapter);
    }
}
