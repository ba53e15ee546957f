/*
 * Builds a menu of module tiles spread over ViewPager pages of eight, each page's grid sized for
 * two columns by four rows, with favorites, subscription, settings and user-avatar controls beside
 * it. All dimensions come from the screen size, scaled with to320. The resulting tile size is kept
 * in static fields that other classes read through the getters. onCreateView inflates the root
 * only once and reuses it. onResume refreshes the avatar and background, and rebuilds the module
 * list and every page from the config and the subscription preferences. Tapping a tile calls
 * switchModule on the host, so the host must be a DDMainActivity.
 */
package com.alsavo.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.commons.bean.DDUserBean;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.image.DDImageConfig;
import com.alsavo.image.DDImageLoader;
import com.alsavo.ui.R;
import com.alsavo.ui.activity.DDBaseSimpleFragment;
import com.alsavo.ui.context.DDSettingSharePreference;
import com.alsavo.ui.context.DDSubscriptionSharePreference;
import com.alsavo.ui.context.DDUIApplication;
import com.alsavo.ui.context.DDUserSharePreference;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.ui.listview.DataAdapter;
import com.alsavo.ui.listview.ViewHolder;
import com.alsavo.ui.listview.ViewHolderDelegate;
import com.alsavo.ui.utils.DDScreenUtils;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;
import com.alsavo.ui.view.DDViewPager;
import com.alsavo.ui.view.RoundedImageView;
import com.alsavo.utils.DDBitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DDMetroMenu extends DDBaseSimpleFragment {
	@InjectByName
	private FrameLayout menu_layout;
	@InjectByName
	private LinearLayout sub_menu_layout;
	@InjectByName
	private ImageView bg_view, iv_favor, iv_add, iv_setting;
	@InjectByName
	private DDViewPager pager_view;
	@InjectByName
	private RoundedImageView user_center_head_img;
	@InjectByName
	private TextView tv_index;
	private View rootView;
	private List<View> pagerViews;
	/**
	 * These constants are in 320-based units and pass through to320, except PAGER_MIN_SPACING,
	 * which is used as raw pixels.
	 */
	private final int MENU_ICON_HEIGHT = 22;// 菜单图标的高度
	private final int MENU_USER_HEIGHT = 39;// 用户中心高度
	private final int PAGER_MENU_TOP = 27;
	private final int PAGER_MENU_BOTTOM = 37;
	private final int PAGER_MENU_LEFT = 14;
	private final int PAGER_MENU_RIGHT = 66;
	private final int PAGER_MIN_SPACING = 5;// item之间的间隔最小值
	private int layoutHeight, layoutWidth;// 每页网格的宽和高
	/**
	 * These are static, so they are shared by every instance and hold the last computed size,
	 * which getItemWidth and getItemHeight expose.
	 */
	private static int itemWidth, itemHeight;// 单个item的宽度和高度
	private int mPos;// 当前page页的位置

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation, injection and listener setup happen once per fragment instance, while
		// initView reapplies the sizes on every call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.m4_metro_menu_layout, null);
			Injection.init(this, rootView);
			pagerViews = new ArrayList<View>();
			setListener();
		}
		initView();
		// The cached root may still be attached to the previous container. Removing it first
		// avoids the error Android raises when adding a view that already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (DDUserSharePreference.getSp().isLogin()) {
			DDUserBean userBean = DDUserSharePreference.getSp().getUser();
			DDImageLoader.loadImage(mContext,
					"" + userBean.avatar, user_center_head_img, new DDImageConfig(
							R.drawable.dd_user_default_icon_2x, R.drawable.dd_user_default_icon_2x),
					null);
		} else {
			user_center_head_img.setImageResource(R.drawable.dd_user_default_icon_2x);
		}
		initHomeBg();
		initModule();
	}

	private void initModule() {
		// Every key in the subscription preferences is the id of a module to hide. With no keys,
		// every configured module is shown.
		allModules.clear();
		Set<String> moduleSub = DDSubscriptionSharePreference.getSp().getAll().keySet();
		if (moduleSub.size() == 0) {
			allModules.addAll(DDConfig.moduleList);
		} else {
			List<DDModule> tempList = DDConfig.moduleList;
			for (int i = 0; i < tempList.size(); i++) {
				if (!moduleSub.contains(tempList.get(i).id)) {
					allModules.add(tempList.get(i));
				}
			}
		}

		// This is a ceiling division by PAGE_SIZE: 16 modules give 2 pages, 17 give 3, and 0 give
		// 0.
		pageCount = allModules.size() / PAGE_SIZE + (allModules.size() % PAGE_SIZE == 0 ? 0 : 1);
		adapterDDModule();
	}

	private List<DDModule> allModules = new ArrayList<DDModule>();// 显示在菜单中的模块列表
	private final int PAGE_SIZE = 8;
	private int pageCount = 1;

	private void setListener() {
		pager_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mPos = position;
				// The page index label is blanked whenever there are one or zero pages.
				if (pagerViews.size() <= 1) {
					tv_index.setText("");
				} else {
					tv_index.setText((mPos + 1) + "/" + pageCount);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Both the favorites icon and the user avatar are shown or hidden according to flags in
		// the app config extras.
		iv_favor.setVisibility(DDConfig.appConfig.extras.favoritesInMenu ? View.VISIBLE : View.GONE);
		iv_favor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DDController.goToFavorite(mActivity);
			}
		});
		iv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DDController.goToSubscription(mActivity);
			}
		});
		iv_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DDController.goToSetting(mActivity);
			}
		});
		user_center_head_img.setVisibility(DDConfig.appConfig.extras.uCenterInMenu ? View.VISIBLE
				: View.GONE);
		user_center_head_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (DDUserSharePreference.getSp().isLogin()) {
					// A false return means the user center could not be opened, which produces a
					// toast. Logged-out users are sent to login instead.
					boolean isHave = DDController.goToUserCenter(mActivity);
					if (!isHave) {
						DDToast.showToast(mContext, "未配置用户中心");
					}
				} else {
					DDController.goToLogin(mActivity);
				}
			}
		});
	}

	private void adapterDDModule() {
		pagerViews.clear();
		// Each page takes up to eight modules as a subList of allModules. For example, with 17
		// modules the third page gets index 16 only. Because these lists are views over
		// allModules, they are rebuilt together with it on every resume.
		for (int i = 0; i < pageCount; i++) {
			View pagerLayout = DDUIApplication.getView(R.layout.m4_menu_layout);
			GridView gridPager = pagerLayout.findViewById(R.id.list_view);
			int end = (i + 1) * PAGE_SIZE;
			if (end > allModules.size()) {
				end = allModules.size();
			}
			final List<DDModule> modules = allModules.subList(i * PAGE_SIZE, end);
			initPagerView(gridPager, modules);
			pagerViews.add(pagerLayout);
		}
		pager_view.setAdapter(new ViewPagerAdapter(pagerViews));
		// A stored position past the page count falls back to the first page. setCurrentItem is
		// skipped when there are no pages at all.
		if (mPos > pageCount) {
			mPos = 0;
		}
		if (pageCount > 0) {
			pager_view.setCurrentItem(mPos);
		}
		if (pagerViews.size() <= 1) {
			tv_index.setText("");
		} else {
			tv_index.setText((mPos + 1) + "/" + pageCount);
		}
	}

	private int statusHeight = 0;

	private void initView() {
		// The field always holds the real status bar height, and initViewData reads the field. The
		// local copy below is zero before KitKat and is used only for the top margin and top
		// padding.
		this.statusHeight = DDScreenUtils.getStatusBarHeight(mContext);
		int statusHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? this.statusHeight : 0;
		initViewData();
		// 设置添加和设置按钮界面
		int iconHeight = DDScreenUtils.to320(MENU_ICON_HEIGHT);
		// The favorites and add icons share one params object. The settings icon gets its own,
		// with no bottom margin.
		LinearLayout.LayoutParams iconPara = new LinearLayout.LayoutParams(iconHeight, iconHeight);
		int marginTen = DDScreenUtils.to320(10);
		int marginTwenty = DDScreenUtils.to320(20);
		iconPara.setMargins(marginTen, marginTwenty, marginTen, marginTwenty);
		iv_favor.setLayoutParams(iconPara);
		iv_add.setLayoutParams(iconPara);
		LinearLayout.LayoutParams settingPara = new LinearLayout.LayoutParams(iconHeight, iconHeight);
		settingPara.setMargins(marginTen, marginTwenty, marginTen, 0);
		iv_setting.setLayoutParams(settingPara);
		FrameLayout.LayoutParams subMenuPara = (FrameLayout.LayoutParams) sub_menu_layout
				.getLayoutParams();
		subMenuPara.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		sub_menu_layout.setLayoutParams(subMenuPara);

		int userHeight = DDScreenUtils.to320(MENU_USER_HEIGHT);
		FrameLayout.LayoutParams userPara = (FrameLayout.LayoutParams) user_center_head_img
				.getLayoutParams();
		userPara.width = userHeight;
		userPara.height = userHeight;
		userPara.setMargins(marginTen, 0, marginTen, marginTen);
		user_center_head_img.setLayoutParams(userPara);

		// 设置展示分页信息的menu界面
		FrameLayout.LayoutParams menuPara = (FrameLayout.LayoutParams) menu_layout.getLayoutParams();
		// The menu strip is as wide as the PAGER_MENU_RIGHT amount that initViewData subtracts
		// from layoutWidth.
		menuPara.width = DDScreenUtils.to320(PAGER_MENU_RIGHT);
		menuPara.height = ViewGroup.LayoutParams.MATCH_PARENT;
		menuPara.topMargin = DDScreenUtils.to320(PAGER_MENU_TOP) + statusHeight;
		menuPara.bottomMargin = DDScreenUtils.to320(PAGER_MENU_BOTTOM);
		menu_layout.setLayoutParams(menuPara);

		pager_view.setPadding(DDScreenUtils.to320(PAGER_MENU_LEFT),
				DDScreenUtils.to320(PAGER_MENU_TOP) + statusHeight, 0,
				DDScreenUtils.to320(PAGER_MENU_BOTTOM));
		// Turning off clipping lets pager content draw into the padded area instead of being cut
		// at the padding edge.
		pager_view.setClipToPadding(false);
	}

	// 初始化itemWidth、itemHeight、layoutWidth、layoutHeight
	private void initViewData() {
		layoutHeight = DDScreenUtils.HEIGHT - DDScreenUtils.to320(PAGER_MENU_TOP)
				- DDScreenUtils.to320(PAGER_MENU_BOTTOM) - statusHeight;
		layoutWidth = DDScreenUtils.WIDTH - DDScreenUtils.to320(PAGER_MENU_LEFT)
				- DDScreenUtils.to320(PAGER_MENU_RIGHT);

		// This is the largest item size that fits four rows and two columns with the minimum
		// spacing. For example, a height of 800 gives (800-15)/4 = 196, and a width of 300 gives
		// (300-5)/2 = 147.
		int tempItemHeight = (layoutHeight - PAGER_MIN_SPACING * 3) / 4;
		int tempItemWidth = (layoutWidth - PAGER_MIN_SPACING) / 2;
		int width = DDScreenUtils.to320(DDConfig.menu.itemWidth);
		int height = DDScreenUtils.to320(DDConfig.menu.itemHeight);
		// A configured size that is too large in either dimension is shrunk to fit while keeping
		// its aspect ratio. For example, 200x100 (ratio 2) in a 147x196 cell (ratio 0.75) becomes
		// 147 wide and (int)(147/2) = 73 high. A size that fits is used unchanged.
		if (width > tempItemWidth || height > tempItemHeight) {
			double itemScale = width * 1.0 / height;
			double winScale = tempItemWidth * 1.0 / tempItemHeight;
			itemWidth = winScale < itemScale ? tempItemWidth : (int) (tempItemHeight * itemScale);
			itemHeight = winScale > itemScale ? tempItemHeight : (int) (tempItemWidth / itemScale);
		} else {
			itemWidth = width;
			itemHeight = height;
		}
	}

	private void initHomeBg() {
		String imgPath = DDSettingSharePreference.getSp().getHomeBackground();
		// A custom background is used only when its path is non-empty and the file exists;
		// otherwise the config's home background is drawn.
		if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
			bg_view.setImageBitmap(DDBitmapUtils.getResouceBitmap(mContext, imgPath));
		} else {
			bg_view.setImageDrawable(DDConfig.menu.homeBg.getBackgroud(mContext));
		}
	}

	private void initPagerView(GridView pagerView, final List<DDModule> modules) {
		FrameLayout.LayoutParams gridPara = (FrameLayout.LayoutParams) pagerView.getLayoutParams();
		gridPara.width = layoutWidth;
		gridPara.height = layoutHeight;
		pagerView.setLayoutParams(gridPara);
		// Horizontal spacing takes all the width left after two items. Vertical spacing splits the
		// leftover height over three gaps, capped at the horizontal spacing. For example, a width
		// of 300 with 147-wide items leaves 6, while a height of 800 with 73-high items gives
		// (800-292)/3 = 169, which is capped to 6.
		int horizonSpacing = gridPara.width - itemWidth * 2;
		int verticalSpacing = (gridPara.height - itemHeight * 4) / 3;
		if (verticalSpacing > horizonSpacing) {
			verticalSpacing = horizonSpacing;
		}
		pagerView.setHorizontalSpacing(horizonSpacing);
		pagerView.setVerticalSpacing(verticalSpacing);

		pagerView.setAdapter(new DataAdapter(new ViewHolderDelegate(){

			@Override
			public ViewHolder getItemView() {
				return new ItemView();
			}
		}));
		((DataAdapter) pagerView.getAdapter()).appendData(modules);
		pagerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((DDMainActivity) getActivity()).switchModule(modules.get(position));
			}
		});
	}


	/**
	 * Both getters return 0 until some instance has run initViewData, because static ints start at
	 * zero.
	 */
	public static int getItemWidth() {
		return itemWidth;
	}

	public static int getItemHeight() {
		return itemHeight;
	}
}
