/*
 * Lists members for selection, each row with an avatar, a name and a checkbox, and filters them by
 * typed text. Two lists are kept: originalData holds every member, data holds what is shown, and
 * updateMember and addMember fill both. The filter copies originalData under mLock on its worker
 * thread, keeps the members whose name matches, and publishResults swaps data for that result.
 * Checkbox changes go to the listener given at construction, which finds the row through the
 * position stored in the checkbox's tag.
 */
package com.lanvaza.enterprise.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.ImageLoaderConfig;
import com.lanvaza.enterprise.android.MainApp;
import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.model.Member;

import java.util.ArrayList;
import java.util.List;

public class MembersAddAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private CompoundButton.OnCheckedChangeListener listener;
    private Filter mFilter;
    private List<Member> originalData;
    private List<Member> data;
    /**
     * Used only as a lock, around the writes to originalData and the copies of it taken while
     * filtering.
     */
    private final Object mLock = new Object();


    public MembersAddAdapter(Context context, CompoundButton.OnCheckedChangeListener listener) {
        this.context = context;
        this.listener = listener;
        this.originalData = new ArrayList<Member>();
        this.data = new ArrayList<Member>();
    }

    /**
     * originalData is written under mLock because the filter's worker thread copies it; data is
     * read by the adapter methods and replaced in publishResults.
     */
    public void updateMember(List<Member> data) {
        this.data.clear();
        this.data.addAll(data);

        synchronized (mLock) {
            this.originalData.clear();
            this.originalData.addAll(data);
        }
        notifyDataSetChanged();

    }

    public void addMember(Member member) {
        this.data.add(member);
        synchronized (mLock) {
            this.originalData.add(member);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Member getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();

            // reset the background of a recycled view
            holder.avatar.setBackgroundResource(0);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_add, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Member m = data.get(position);

        MainApp.IMAGE_LOADER.displayImage(m.getAvatarUrl(), holder.avatar, ImageLoaderConfig.AVATAR_OPTIONS);
        holder.name.setText(m.getName());
        // A recycled row still holds the listener and the previous row's tag, so rebinding it must
        // not fire the listener.
        holder.add.setOnCheckedChangeListener(null);
        holder.add.setChecked(m.getIsAdded());
        holder.add.setOnCheckedChangeListener(listener);
        // The position tag lets the shared listener map a checkbox back to getItem(position). It
        // is a position in data, so while a filter is active it points into the filtered list.
        holder.add.setTag(position);

        return convertView;
    }

    /**
     * Creates a single MemberFilter on first use and returns the same one on later calls.
     */
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new MemberFilter();
        }
        return mFilter;
    }

    private class MemberFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint restores the full list as a fresh copy of originalData.
            if (constraint != null && constraint.length() != 0) {
                String prefixString = constraint.toString().toLowerCase();
                List<Member> values;
                synchronized (mLock) {
                    values = new ArrayList<Member>(originalData);
                }

                final ArrayList<Member> newValues = new ArrayList<Member>();

                for (Member value : values) {
                    // getName must not return null, or toLowerCase throws on the filtering thread.
                    final String valueText = value.getName().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // Falls back to single words. For the input "li", "anna lind" fails the
                        // whole-name test but its word "lind" matches; the break stops at the
                        // first matching word, so a member is added at most once.
                        final String[] words = valueText.split(" ");

                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }

                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            } else {
                List<Member> list;
                synchronized (mLock) {
                    list = new ArrayList<Member>(originalData);
                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list becomes the filter's result list; zero matches invalidate the view
            // instead of just refreshing it.
            data = (List<Member>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    /**
     * Row views that ButterKnife binds in the constructor from the annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.imageView_member_avatar)
        ImageView avatar;
        @InjectView(R.id.textView_member_name)
        TextView name;
        @InjectView(R.id.member_add)
        CheckBox add;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }
}
