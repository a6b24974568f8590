/*
 * Shows a dialog that lists UnionPay recharge options taken from
 * TomPaymentStartup.productInfo.yinlianProducts. onCreate takes the payment info, callback and pay
 * id from params and stops with onError(2) when there is no network. Otherwise it turns each
 * product string into a PayProduct and calls super.onCreate(). handleResult builds the layout,
 * fills the ListView with one titled row per product, and shows a PayDialog with the Yinlian click
 * and key listeners. Those listeners reach the private fields through the static getters.
 */
package com.norvavel.pkgamepayment.components;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavel.payment.ui.NetworkUtil;
import com.norvavel.payment.ui.PayCallbackBase;
import com.norvavel.payment.ui.PayDialog;
import com.norvavel.payment.ui.PayResult;
import com.norvavel.payment.ui.ListItemAdapter;
import com.norvavel.payment.ui.PayProduct;
import com.norvavel.payment.ui.YinlianItemClickListener;
import com.norvavel.payment.ui.YinlianKeyListener;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.TomPaymentStartup;
import com.norvavel.pkgamepayment.TompayException;
import com.norvavel.pkgamepayment.components.ly.TomPayYINLIAN_SelectUILayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TomPayYINLIAN_SelectUI extends PayCallbackBase {
	private PayCallback callback;
	private TomPaymentInfo paymentInfo;
	private PayDialog dialog;
	private TomPayYINLIAN_SelectUILayout layout;
	private LinearLayout topView;
	private LinearLayout listContainer;
	private ListView listView;
	private List items;
	private String payId;
	private static TomPayYINLIAN_SelectUI instance = null;

	private TomPayYINLIAN_SelectUI(Activity activity) {
		super(activity);

	}

	/**
	 * Every call makes and stores a new instance, so earlier instances are not reused.
	 */
	public synchronized static TomPayYINLIAN_SelectUI getInstance(
			Activity activity) {
		instance = new TomPayYINLIAN_SelectUI(activity);
		return instance;
	}

	@Override
	public boolean onCreate(Object... params) {
		// The expected params order is TomPaymentInfo, PayCallback, then the pay id String; a
		// missing or wrongly typed entry throws at these casts.
		paymentInfo = (TomPaymentInfo) params[0];
		callback = (PayCallback) params[1];
		payId = (String) params[2];
		// No connection (type 0) shows the toast and sends onError(2), and leaves items null
		// because the list below is never assigned.
		if (NetworkUtil.getNetworkType(activity) ==  0) {
			PayResult.showToast(activity, "当前网络连接异常，请稍后再试。");
			paymentInfo.getPosition();
			paymentInfo.getRendaBexInfo();
			callback.onError(2);
			return false;
		}
		items = new ArrayList();
		// A TompayException keeps the empty ArrayList made above, so the dialog still opens, with
		// no rows.
		try {
			 items = loadItems();
			 for(int i = 0; i < items.size(); i++){
			 }
		} catch (TompayException e) {
			e.printStackTrace();
		}

		super.onCreate();
		return true;
	}


	/**
	 * Makes one tagged horizontal row per PayProduct, holding a bold, single-line, end-ellipsized
	 * title; a null list returns an empty Vector.
	 */
	private List buildViews(List items) {
		List views = new Vector();
		if (items == null)
			return views;

		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			PayProduct item = (PayProduct) iterator.next();
			LinearLayout item_layout = new LinearLayout(activity);
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			item_layout.setLayoutParams(layoutParams);
			item_layout.setOrientation(LinearLayout.HORIZONTAL);
			item_layout.setGravity(Gravity.CENTER_VERTICAL);

			TextView textView = new TextView(activity);
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			titleParams.setMargins(20, 20, 20, 20);

			textView.setSingleLine();
			textView.setTextSize(19.0F);
			textView.setEllipsize(TruncateAt.END);
			textView.setTextColor(Color.rgb(51, 51, 51));
			textView.getPaint().setFakeBoldText(true);
			// A money value of 100 or more is shown integer-divided by 100, and a smaller one is
			// shown as is. For example, "1000" with productNum "100" reads "充值10元获得100" plus the
			// suffix, and "99" shows 99. Non-numeric money throws NumberFormatException.
			String title = "充值"
					+ (Integer.parseInt(item.money) >= 100 ? Integer
							.parseInt(item.money) / 100 : Integer
							.parseInt(item.money) % 100) + "元" + "获得"
					+ item.productNum + TomPaymentStartup.productInfo.suffix;
			textView.setText(title);
			textView.setLayoutParams(titleParams);
			item_layout.addView(textView);
			// The row's tag holds its PayProduct, so the item can be read back from the clicked
			// view.
			item_layout.setTag(item);
			views.add(item_layout);
		}
		return views;
	}


	/**
	 * Items follow the order of yinlianProducts, so a row's position equals its product string's
	 * index.
	 */
	private List loadItems() throws TompayException {
		List items = new ArrayList();
		//获取到面额和 张数
		for (int i = 0; i < TomPaymentStartup.productInfo.yinlianProducts.size(); i++) {
			new PayProduct(TomPayYINLIAN_SelectUI.this);
			items.add(loadItem(i));
		}
		return items;
	
	}

	@Override
	public final boolean handleResult(Object res) {
		// res is ignored; each call makes a new layout and overwrites the view fields.
		layout = new TomPayYINLIAN_SelectUILayout(activity);
		// the layout class identifies its views by integer tags
		topView = (LinearLayout) layout
				.findViewWithTag(1509957634);
		listContainer = (LinearLayout) layout
				.findViewWithTag(1509958146);
		layout.findViewWithTag(1509957635);
		topView.findViewWithTag(1509957656);
		listView = (ListView) listContainer
				.findViewWithTag(1509957665);

		// init pay_item_list
		listView.setAdapter(new ListItemAdapter(
				TomPayYINLIAN_SelectUI.this, buildViews(items)));
		// The click listener gets this instance and reads items, dialog, callback and payId
		// through the static getters.
		listView.setOnItemClickListener(new YinlianItemClickListener(
				TomPayYINLIAN_SelectUI.this));

		// dialog is assigned only here, so getDialog returns null before handleResult has run.
		// This method returns false, where the Tencent screen returns true.
		dialog = PayDialog.create(activity, layout);
		dialog.show();
		dialog.setOnKeyListener(new YinlianKeyListener(
				TomPayYINLIAN_SelectUI.this));
		return false;
	}

	/**
	 * Splits the entry on ':', taking money from field 1 and productNum from field 2. For example,
	 * "x:1000:100" gives money "1000" and productNum "100"; absent fields leave the constructor's
	 * values.
	 */
	private PayProduct loadItem(int index) {
		PayProduct item = new PayProduct(TomPayYINLIAN_SelectUI.this);
		String itemString = (String) TomPaymentStartup.productInfo.yinlianProducts.get(index);
		String[] subItems = itemString.split(":");
		int j = 0;
		for(String subItem : subItems){
			if (j == 1)
				item.money = subItem;
			if (j == 2)
				item.productNum = subItem;
			j++;
		}
		return item;
	}
	
	//////////////////////////////////////////////////////////////////
	public static TomPaymentInfo getPaymentInfo(
			TomPayYINLIAN_SelectUI telcomUI) {
		// The static accessors let listeners in com.norvavel.payment.ui read these private fields.
		return telcomUI.paymentInfo;
	}

	/**
	 * Returns null if onCreate never ran or returned at the network check.
	 */
	public static List getItems(TomPayYINLIAN_SelectUI telcomUI) {
	
		return telcomUI.items;
	}
	public static PayDialog getDialog(TomPayYINLIAN_SelectUI telcomUI) {
		return telcomUI.dialog;
	}

	public static PayCallback getCallback(TomPayYINLIAN_SelectUI telcomUI) {
		return telcomUI.callback;
	}

	public static String getPayId(TomPayYINLIAN_SelectUI telcomUI) {
		return telcomUI.payId;
	}

	/**
	 * runPayment performs no work for this screen and returns null.
	 */
	@Override
	public final Object runPayment() {

		return null;
	}

}
