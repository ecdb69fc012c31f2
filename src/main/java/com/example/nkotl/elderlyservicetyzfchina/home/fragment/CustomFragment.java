/*
 * Renders a page of floors in a vertical RecyclerView and places floating boxes over it in a
 * FrameLayout. Built with a path, it reads that JSON config from the unzipped cache folder, parses
 * it into a PageDetailBean and hands its floor list to FloorAdapter. If the page also has float
 * dialogs, they are stacked at the bottom corners. Built with a single FloorBean, it shows only
 * that floor. The float settings and their DragLayouts are kept in two lists that share the same
 * indexes, which the scroll listener and the close handlers both rely on.
 */
package com.example.nkotl.elderlyservicetyzfchina.home.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.GsonUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloatDialogsBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.PageDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.callback.ReadFileListener;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ReadFileUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.home.adapter.FloorAdapter;
import com.example.nkotl.elderlyservicetyzfchina.home.weight.DragLayout;
import com.example.nkotl.elderlyservicetyzfchina.home.weight.OnCloseListener;
import com.example.nkotl.elderlyservicetyzfchina.utils.CallPhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义类，首页和“我的”应用这个类
 *
 */
public class CustomFragment extends Fragment {

    private static final String TAG = "CustomFragment";
    private RecyclerView rvFloor;
    private FrameLayout container;
    private FloorAdapter mAdapter;
    /**
     * 存放楼层数据
     */
    private PageDetailBean pageDetail;

    /**
     * Null until a config with float dialogs has been read; the scroll listener returns early
     * while it is null.
     */
    private List<FloatDialogsBean> mFloatList;
    /**
     * 存储dragLayout的集合
     */
    private List<DragLayout> mDragLayouts;

    public CustomFragment() {
        // Required empty public constructor
    }

    /**
     * 首页和“我的” 应用这个方法
     */
    public static CustomFragment newInstance(String path, String pageName) {
        CustomFragment fragment = new CustomFragment();
        // initParameters reads these keys back; the pageName "我的" also adds a head row on top.
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("pageName", pageName);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 用单个楼层数据创建
     */
    public static CustomFragment newInstance(FloorBean bean) {
        CustomFragment fragment = new CustomFragment();
        Bundle bundle = new Bundle();
        // putSerializable needs FloorBean to be Serializable; initParameters uses this floor only
        // when no path argument is present.
        bundle.putSerializable("floor", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom, container, false);
        // initView must run first, because the scroll listener needs rvFloor and initParameters
        // needs mAdapter.
        initView(view);
        setRvScollerListener();
        initParameters();
        return view;
    }

    private void setRvScollerListener() {
        rvFloor.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //没有悬浮框数据时不处理
                if (mFloatList == null) {
                    return;
                }
                // This branch does nothing yet.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    for (int i = 0; i < mFloatList.size(); i++) {
                        if (mFloatList.get(i).getScrollingHide().equals("1")) {
                        }
                    }
                }
                //松手时，所有操作恢复原位
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only boxes marked scrollingHide "1" that have a layout are moved, and index
                    // i points to the same box in both lists. A left box within one width of the
                    // left edge slides to x 0 over 100 ms: a 100 px wide box at x 60 passes 60 <=
                    // 100 and goes to 0. Other boxes near the right edge slide to the right edge
                    // the same way.
                    for (int i = 0; i < mFloatList.size(); i++) {
                        if (mFloatList.get(i).getScrollingHide().equals("1") && mDragLayouts.get(i) != null) {
                            if (mDragLayouts.get(i).isLeft() && mDragLayouts.get(i).getX() <= mDragLayouts.get(i).getWidth()) {
                                ObjectAnimator animator = ObjectAnimator
                                        .ofFloat(mDragLayouts.get(i), "x", mDragLayouts.get(i).getX(), 0);
                                animator.setInterpolator(new DecelerateInterpolator());
                                animator.setDuration(100);
                                animator.start();

                            } else if (mDragLayouts.get(i).getX() >= ScreenUtils.getAppScreenWidth() - mDragLayouts.get(i).getWidth()) {
                                ObjectAnimator animator = ObjectAnimator
                                        .ofFloat(mDragLayouts.get(i), "x", mDragLayouts.get(i).getX(), ScreenUtils.getScreenWidth() - mDragLayouts.get(i).getWidth());
                                animator.setInterpolator(new DecelerateInterpolator());
                                animator.setDuration(100);
                                animator.start();
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initView(View view) {
        rvFloor = view.findViewById(R.id.rv_floor);
        // The adapter starts with an empty list, so the RecyclerView is valid before the config is
        // read; initParameters later swaps in the real list.
        mAdapter = new FloorAdapter(new ArrayList<>(), getContext());
        rvFloor.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFloor.setAdapter(mAdapter);
        container = view.findViewById(R.id.container);
    }

    private void initParameters() {
        if (getArguments() != null) {
            String path = getArguments().getString("path");
            String pageName = getArguments().getString("pageName");
            FloorBean floor = (FloorBean) getArguments().getSerializable("floor");
            if (path != null) {
                if (!TextUtil.isEmpty(path)) {
                    // The config sits under the unzip folder for the stored zip_version inside the
                    // app cache root, with the relative path appended.
                    String filePath = FileUtil.getUnZipFilePath(FileUtil.getCacheRootPath(getActivity()), PreferencesUtil.getString("zip_version")) + path;
                    ReadFileUtil.readFile(filePath, new ReadFileListener() {
                        @Override
                        public void readCompleted(String fileString) {
                            // A page with no floors shows nothing, and its float dialogs are not
                            // set up either, since that step is nested inside the floor check.
                            pageDetail = GsonUtils.fromLocalJson(fileString, PageDetailBean.class);
                            if (pageDetail != null) {
                                if (pageDetail.getFloorList() != null && pageDetail.getFloorList().size() > 0) {
                                    //增加header，只出现在“我的界面”
                                    if ("我的".equals(pageName)) {
                                        // The head row is inserted at index 0 of the parsed list
                                        // itself, so it becomes the first row; it is only added
                                        // when the page has at least one floor.
                                        FloorBean head = new FloorBean();
                                        head.setFloorType("head");
                                        pageDetail.getFloorList().add(0, head);
                                    }
                                    mAdapter.updateData(pageDetail.getFloorList());
                                    // mFloatList is the same list that initFloatDialog receives,
                                    // which keeps the scroll listener's indexes in step with
                                    // mDragLayouts.
                                    mFloatList = pageDetail.getFloatDialogs();
                                    if (mFloatList != null) {
                                        initFloatDialog(mFloatList);
                                    }
                                }
                            }

                        }

                        @Override
                        public void readFailed() {
                            ToastUtil.show("配置文件出错，请稍后重试！");
                        }
                    });
                } else {
                    // A path that is set but empty gets the same error toast as a failed read.
                    ToastUtil.show("配置文件出错，请稍后重试！");
                }

            } else {
                // Without a path, the floor argument is shown as a one-row list; with neither
                // argument the list stays empty.
                if (floor != null) {
                    List<FloorBean> list = new ArrayList<>();
                    list.add(floor);
                    mAdapter.updateData(list);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ToastUtil.show("？？？？？？没反应");
        CallPhoneUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 初始化悬浮框
     */
    private void initFloatDialog(List<FloatDialogsBean> mFloatings) {
        //记录右侧悬浮layout的Y轴的margin
        int rightCustomerMargin = 10;
        // Each side keeps two running bottom margins in pixels, one for fixed boxes and one for
        // customer boxes, and both start 10 px above the bottom.
        int rightFixedMargin = 10;
        //记录左侧悬浮layout的Y轴的margin
        int leftCustomerMargin = 10;
        int leftFixedMargin = 10;
        //记录拖动layout的集合
        mDragLayouts = new ArrayList<>();
        //计算初始位置，不固定的悬浮框排在固定的上方
        for (FloatDialogsBean floatDialog : pageDetail.getFloatDialogs()) {
            // This pre-pass reads pageDetail, so it must be set first. It adds height + 10 for
            // every fixed box to that side's customer margin, so customer boxes start above the
            // whole fixed stack. For example, right fixed boxes of height 50 and 60 give a
            // customer start of 10 + 60 + 70 = 140. The fixed boxes then get margins 10 and 70,
            // and the first right customer box gets 140. A non-numeric height throws
            // NumberFormatException.
            if (floatDialog.getType().equals("fixed") && floatDialog.getAlignment().equals("left")) {
                leftCustomerMargin += Integer.parseInt(floatDialog.getHeight()) + 10;

            } else {
                // In this pre-pass, any fixed box not aligned "left" counts toward the right side.
                if (floatDialog.getType().equals("fixed")) {
                    rightCustomerMargin += Integer.parseInt(floatDialog.getHeight()) + 10;
                }
            }

        }
        for (int i = 0; i < mFloatings.size(); i++) {

            // Boxes without an image path are skipped and get null in place of a DragLayout, so
            // mDragLayouts keeps the config list's indexes.
            if (TextUtil.isEmpty(mFloatings.get(i).getImgPath())) {
                mDragLayouts.add(null);
            } else {
                DragLayout dragLayout = new DragLayout(getActivity(), mFloatings.get(i));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the alignment "right" docks right; any other value docks left and calls
                // setLeft(true), which the scroll listener reads back through isLeft.
                if (mFloatings.get(i).getAlignment().equals("right")) {
                    //右停留
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                    // A type other than fixed or customer keeps the default bottom margin of 0 and
                    // does not advance either counter.
                    if (mFloatings.get(i).getType().equals("fixed")) {
                        //固定
                        layoutParams.bottomMargin = rightFixedMargin;
                        rightFixedMargin += (Integer.parseInt(mFloatings.get(i).getHeight()) + 10);

                    } else if (mFloatings.get(i).getType().equals("customer")) {
                        //不固定
                        layoutParams.bottomMargin = rightCustomerMargin;
                        rightCustomerMargin += (Integer.parseInt(mFloatings.get(i).getHeight()) + 10);
                    }

                } else {
                    //左停靠
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                    if (mFloatings.get(i).getType().equals("fixed")) {
                        //固定
                        layoutParams.bottomMargin = leftFixedMargin;
                        leftFixedMargin += (Integer.parseInt(mFloatings.get(i).getHeight()) + 10);

                    } else if (mFloatings.get(i).getType().equals("customer")) {
                        //不固定
                        layoutParams.bottomMargin = leftCustomerMargin;
                        leftCustomerMargin += (Integer.parseInt(mFloatings.get(i).getHeight()) + 10);

                    }
                    dragLayout.setLeft(true);
                }
                dragLayout.setLayoutParams(layoutParams);
                // The box is added to the FrameLayout over the list and recorded at slot i, so
                // mDragLayouts always stays the same size as mFloatings.
                container.addView(dragLayout);
                mDragLayouts.add(dragLayout);
                // Closing a box moves the later visible fixed boxes on its side by its height, then hides it.
                dragLayout.setOnCloseListener(new OnCloseListener() {
                    // The box is only hidden, never removed, so both lists keep their indexes; the
                    // VISIBLE check below skips it on later closes.
                    @Override
                    public void onClose() {
                        //关闭悬浮框后，下方固定的悬浮框位置上移
                        int index = 0;
                        // The anonymous listener cannot capture the changing loop variable i, so
                        // the closed box's slot is found again by reference comparison.
                        for (int i = 0; i < mFloatings.size(); i++) {
                            if (mDragLayouts.get(i) == dragLayout) {
                                index = i;
                                break;
                            }
                        }

                        // Sides are compared as "is right or not", so any alignment other than
                        // "right" counts as left, matching how the boxes were docked; customer
                        // boxes are not moved.
                        for (int i = index; i < mFloatings.size(); i++) {
                            if (mDragLayouts.get(i) != null && mFloatings.get(i).getType().equals("fixed") && mDragLayouts.get(i).getVisibility() == View.VISIBLE
                                    && "right".equals(mFloatings.get(i).getAlignment()) == "right".equals(mFloatings.get(index).getAlignment())) {
                                // yBy adds the closed box's height, so each later fixed box on the
                                // same side moves by exactly that height.
                                mDragLayouts.get(i).animate().setInterpolator(new DecelerateInterpolator()).setDuration(200).yBy(dragLayout.getHeight()).start();
                            }
                        }
                        //隐藏layout布局
                        dragLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Hands the floor RecyclerView to callers; it is null until onCreateView has run.
     */
    public RecyclerView getAdapterView() {
        return rvFloor;
    }
}
