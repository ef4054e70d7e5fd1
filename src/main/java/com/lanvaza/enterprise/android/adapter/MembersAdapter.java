/*
 * Shows a list of members, one row per Member, each with an avatar, name, title and an optional
 * right label. The adapter owns its own list: updateMember replaces the contents and addMember
 * appends, and both call notifyDataSetChanged so the list view rebinds. getView inflates each row
 * once and recycles it through a ViewHolder kept in the view's tag.
 */
package com.lanvaza.enterprise.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class MembersAdapter extends BaseAdapter {

    private Context context;
    private List<Member> data;

    public MembersAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<Member>();
    }

    /**
     * Copies the given elements into the adapter's own list rather than keeping the caller's list,
     * so later changes to that list are not seen; a null argument makes addAll throw.
     */
    public void updateMember(List<Member> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addMember(Member member) {
        this.data.add(member);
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
        // The id is just the position, so it does not follow a member once the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();

            // clear the right label left over from a recycled item
            holder.right.setText("");
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Member m = data.get(position);

        MainApp.IMAGE_LOADER.displayImage(m.getAvatarUrl(), holder.avatar, ImageLoaderConfig.AVATAR_OPTIONS);
        // Only the values 1 and 2 get a label, taken from the right string array at the value
        // minus one, so 2 shows the second entry. Any other value leaves the label empty, which
        // relies on the clearing done above for recycled rows.
        if (m.getHasRight() == 1 || m.getHasRight() == 2)
            holder.right.setText(context.getResources().getStringArray(R.array.right)[m.getHasRight() - 1]);

        holder.name.setText(m.getName());
        holder.title.setText(m.getTitle());

        return convertView;
    }

    /**
     * Holds the row's views; ButterKnife fills the fields from the annotated ids when it is
     * constructed.
     */
    static class ViewHolder {
        @InjectView(R.id.imageView_member_avatar)
        ImageView avatar;
        @InjectView(R.id.textView_member_name)
        TextView name;
        @InjectView(R.id.textView_member_title)
        TextView title;
        @InjectView(R.id.textView_member_right)
        TextView right;

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

    }
}
