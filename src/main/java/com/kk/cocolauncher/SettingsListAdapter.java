/*
 * Adapter that turns ThemeInfo items into rows of a settings list. Each row is inflated from
 * settings_listview_item once, and its views are cached in a SettingViewHolder stored as the
 * view's tag. Recycled rows reuse that holder instead of looking the views up again. Each bind
 * sets the item's title, description and optional item title, and the ic_menu_more icon. The
 * item-title and icon visibilities come from the ThemeInfo values.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

 public class SettingsListAdapter extends ArrayAdapter<ThemeInfo> {
	 private LayoutInflater mInflater;
	 private Context mContext;
	 public PackageManager pMan;
	 private static int i=1;
	 private static ArrayList<String> s = new ArrayList<String>();

	 //コンストラクタ
	 public SettingsListAdapter(Context context, int textViewResourceId, List<ThemeInfo> objects){
		 super(context, textViewResourceId, objects);
		 // LayoutInflaterは、レイアウトxmlからviewを呼び出します
		 mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 //PackageManager を使う
		 pMan = context.getPackageManager();
		 // context も使えるようにしておく
		 mContext = context;
	 }

   //1行ごとのviewを作ってデータを返す
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent){
	        SettingViewHolder holder;
	        View view = convertView;

	        ThemeInfo data = this.getItem(position);

	        //1行ごとの見た目は settings_listview_item.xml で定義
	        if(convertView == null){
	            // Inflated with no parent, so the XML root's layout_ attributes are not applied.
	            view = mInflater.inflate(R.layout.settings_listview_item, null);

		        //見た目情報の viewHolder を view に登録
	            TextView t = (TextView)view.findViewById(R.id.list_settingstitle);
	            TextView d = (TextView)view.findViewById(R.id.list_disc);
	            TextView e = (TextView)view.findViewById(R.id.test);
	            // Inside this block this local ImageView shadows the static field i.
	            ImageView i = (ImageView)view.findViewById(R.id.list_image);

	            holder = new SettingViewHolder();
	            holder.titleView = t;
	            holder.descriptionView = d;
	            holder.itemTitleView = e;
	            holder.iconView = i;

	            view.setTag(holder);
	        }else{
	            // The tag was set when this view was first inflated, so the cast always finds a
	            // SettingViewHolder.
	            holder = (SettingViewHolder)view.getTag();
	        }

	       	// setVisibility takes getItemTitleVisibility() directly, so it must be View.VISIBLE,
	       	// INVISIBLE or GONE.
	       	holder.itemTitleView.setVisibility(data.getItemTitleVisibility());
	        // Text and visibility are set on every bind, because a recycled row may still show
	        // another item's values.
	        holder.itemTitleView.setText(data.getItemTitle());

	        holder.titleView.setText(data.getTitle());
	        holder.descriptionView.setText(data.getDescription());

	        //画像は id:ic_menu_more に入っている
	        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_menu_more);
	        if ( drawable != null ){
	        	holder.iconView.setImageDrawable(drawable);
	        }
	        holder.iconView.setVisibility(data.getIconVisibility());
	        return view;
	 }
}
