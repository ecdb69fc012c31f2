/*
 * Shows a horizontal row of segment buttons above a list that displays one floor at a time. The
 * path argument names a JSON config in the unzipped cache folder. Once parsed, every floor goes to
 * SegmentBtnAdapter and only the first goes to FloorAdapter. When the button adapter reports a
 * checked item through GetCheckedListener, the floor list is replaced by that single item.
 */
package com.example.nkotl.elderlyservicetyzfchina.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.GsonUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.PageDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.callback.ReadFileListener;
import com.example.nkotl.elderlyservicetyzfchina.common.component.adapter.SegmentBtnAdapter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ReadFileUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.home.adapter.FloorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务Fragment
 *
 */
public class ServiceFragment extends Fragment implements SegmentBtnAdapter.GetCheckedListener {
    private RecyclerView rvBtn;
    private RecyclerView rvFloor;
    private PageDetailBean pageDetail;
    private SegmentBtnAdapter mAdapter;
    private FloorAdapter mFloorAdapter;


    public ServiceFragment() {
        // Required empty public constructor
    }

    /**
     * initParameters reads this path back; a fragment created without arguments loads nothing.
     */
    public static ServiceFragment newInstance(String path) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        // init must run before the other two steps: initData uses rvBtn, and initParameters uses
        // both adapters, one of which init creates.
        init(view);
        initData();
        initParameters();
        return view;
    }

    private void initData() {
        rvBtn.setNestedScrollingEnabled(false);
        mAdapter = new SegmentBtnAdapter(getContext(), new ArrayList<>());
        // Registering this fragment lets the button adapter report checked items back through
        // getCheckedListener.
        mAdapter.setCheckedListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBtn.setLayoutManager(linearLayoutManager);
        rvBtn.setAdapter(mAdapter);
    }

    /**
     * 初始化界面
     */
    private void init(View view) {
        rvBtn = view.findViewById(R.id.rv_btn);
        rvFloor = view.findViewById(R.id.rv_floor);
        // The floor list is laid out horizontally, but canScrollHorizontally returns false, so it
        // cannot be swiped; it only ever receives one-item lists.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            /*
             * 禁止Recycler View横向滑动
             * */
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mFloorAdapter = new FloorAdapter(new ArrayList<>(), getContext());
        rvFloor.setLayoutManager(linearLayoutManager);
        rvFloor.setHasFixedSize(true);
        rvFloor.setNestedScrollingEnabled(false);
        rvFloor.setAdapter(mFloorAdapter);
    }


    private void initParameters() {
        if (getArguments() != null) {
            String path = getArguments().getString("path");
            Log.e("存储路径serviceFragment11", String.valueOf(path));
            if (!TextUtil.isEmpty(path)) {
                // The file path is built as in CustomFragment: the unzip folder for the stored
                // zip_version in the cache root, plus the relative path.
                String filePath = FileUtil.getUnZipFilePath(FileUtil.getCacheRootPath(getActivity()), PreferencesUtil.getString("zip_version")) + path;
                Log.e("存储路径serviceFragment22", filePath);
                ReadFileUtil.readFile(filePath, new ReadFileListener() {
                    @Override
                    public void readCompleted(String fileString) {
                        pageDetail = GsonUtils.fromLocalJson(fileString, PageDetailBean.class);
                        if (pageDetail != null && pageDetail.getFloorList() != null && pageDetail.getFloorList().size() > 0) {
                            // The first floor is marked checked before the full list goes to the
                            // button adapter, matching the one floor placed below. A null page, or
                            // one with no floors, leaves both lists as they were.
                            pageDetail.getFloorList().get(0).setChecked(true);
                            mAdapter.updateData(pageDetail.getFloorList());
                            List<FloorBean> list = new ArrayList<>();
                            list.add(pageDetail.getFloorList().get(0));
                            mFloorAdapter.updateData(list);
                        }
                    }

                    @Override
                    public void readFailed() {
                        ToastUtil.show("配置文件出错，请稍后重试！");
                    }
                });
            } else {
                // A path that TextUtil.isEmpty rejects gets the same error toast as a failed read.
                ToastUtil.show("配置文件出错，请稍后重试！");
            }

        }

    }


    /**
     * Called by SegmentBtnAdapter with a floor; wrapping it in a new one-item list replaces
     * whatever floor was shown before.
     */
    @Override
    public void getCheckedListener(FloorBean item) {
        List<FloorBean> list = new ArrayList<>();
        list.add(item);
        mFloorAdapter.updateData(list);

    }
}
