/*
 * Lists the member's bookings for one state in a RecyclerView and lets a row's delete button ask
 * the presenter to remove that booking. The state comes from the arguments set by newInstance;
 * initData wires the adapter to the shared bookings list and starts the first load. The presenter
 * answers through setAllBookings, which replaces the list when pageIndex is 0 and appends
 * otherwise, then advances pageIndex. The empty text shows whenever the list is empty.
 */
package com.mitador.ricepon.mvp.my.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.base.ISupportFragment;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerBookSeatRecordComponent;
import com.mitador.ricepon.di.module.BookSeatRecordModule;
import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;
import com.mitador.ricepon.mvp.my.presenter.BookSeatRecordPresenter;
import com.mitador.ricepon.mvp.my.ui.adapter.BookSeatAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约记录: one state's bookings of the member, ten a page; a finished booking can be deleted.
 */
public class BookSeatRecordFragment extends ISupportFragment<BookSeatRecordPresenter> implements BookSeatRecordContract.View {
    /**
     * Bundle key shared by newInstance and initData.
     */
    private static final String ARG_STATE = "state";

    private RecyclerView rvBookSeat;
    private TextView tvEmpty;
    private BookSeatAdapter adapter;
    /**
     * The adapter was given this same list object, so the list is changed in place and never
     * reassigned.
     */
    private final List<MyBookSeat.DataBean> bookings = new ArrayList<>();
    private int state;
    /**
     * Index of the next page to request; 0 means the next reply replaces the list.
     */
    private int pageIndex;

    public static BookSeatRecordFragment newInstance(int state) {
        BookSeatRecordFragment fragment = new BookSeatRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with this fragment as the view and injects mPresenter, which
        // initData and onRefresh then call.
        DaggerBookSeatRecordComponent.builder()
                .appComponent(appComponent)
                .bookSeatRecordModule(new BookSeatRecordModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_seat_record, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments the state defaults to 0.
        state = getArguments() == null ? 0 : getArguments().getInt(ARG_STATE);
        View view = getView();
        rvBookSeat = view.findViewById(R.id.rv_book_seat);
        tvEmpty = view.findViewById(R.id.tv_book_seat_empty);
        adapter = new BookSeatAdapter(requireContext(), bookings, themeColor);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // The position check skips clicks on a row that is no longer in the list; the
            // reservation id is sent under the key ids.
            if (v.getId() == R.id.tv_book_seat_del && position < bookings.size()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("ids", bookings.get(position).getReservationId());
                mPresenter.deleteBooks(params);
            }
        });
        rvBookSeat.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvBookSeat.setAdapter(adapter);
        onRefresh();
    }

    /** Reloads from the first page. */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        // The member id is sent as text; pageIndex stays 0 until a reply arrives.
        mPresenter.getAllBookings(true, String.valueOf(getMemberId()), state, pageIndex);
    }

    @Override
    public void setAllBookings(List<MyBookSeat.DataBean> allBookings) {
        // Example: after onRefresh with 3 old rows, a reply of 10 rows clears the 3, keeps the 10
        // and moves pageIndex to 1; a following reply of 5 makes 15 rows and pageIndex 2.
        if (pageIndex == 0) {
            bookings.clear();
        }
        if (allBookings != null) {
            bookings.addAll(allBookings);
        }
        // Advances even for a null reply, so the next page index moves on regardless.
        pageIndex++;
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(bookings.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinishRefresh() {
        // Re-checks the empty state without touching the list or pageIndex.
        tvEmpty.setVisibility(bookings.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void initTheme() {
    }

    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(getActivity())
                .setMessage(ArmsUtils.getString(getActivity(), R.string.now_loading))
                .show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before the toast is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
    }
}
