/*
 * Supplies horizontal bar rows for one of six statistics charts at a time, drawn from member, team
 * or project data. Each updateChartN call copies its data into the matching list, records the
 * active chart in flag, sets the row count and recomputes the shared label and bar widths before
 * notifying the list. getView then reuses or inflates a row, fixes the label width, and dispatches
 * on flag to the drawChart method that fills the texts and sizes the bar. Charts 1 and 2 share the
 * member list, 3 and 4 the team list, and 5 and 6 the project list.
 */
package com.lanvaza.enterprise.android.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvaza.enterprise.android.R;
import com.lanvaza.enterprise.android.dto.MembersData;
import com.lanvaza.enterprise.android.dto.ProjectsData;
import com.lanvaza.enterprise.android.dto.TeamsData;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAdapter extends BaseAdapter {

    private static final int DP = TypedValue.COMPLEX_UNIT_DIP;
    private static final int SP = TypedValue.COMPLEX_UNIT_SP;

    /**
     * Values stored in flag to pick the chart. Each pair of charts reads the same list.
     */
    private static final int CHART1 = 0;
    private static final int CHART2 = 1;
    private static final int CHART3 = 2;
    private static final int CHART4 = 3;
    private static final int CHART5 = 4;
    private static final int CHART6 = 5;

    private Context context;
    /**
     * Active chart, -1 until an update call. While it is -1, count is still 0, so no rows are
     * requested and getItem returns null.
     */
    private int flag = -1;
    /**
     * Row count taken from the list the last update filled, so it follows the active chart rather
     * than the size of any one list.
     */
    private int count = 0;
    /**
     * Pixel width applied to every row's label so that all bars start at the same x position.
     * getTextMaxWidth sets it.
     */
    private int textWidth;
    /**
     * Full bar length in pixels, 230dp minus textWidth. At density 1.5 with a 130px label, this is
     * 345 - 130 = 215.
     */
    private int progressbarWidth;

    private List<MembersData> membersData;
    private List<TeamsData> teamsData;
    private List<ProjectsData> projectsData;

    public StatisticsAdapter(Context context) {
        this.context = context;

        membersData = new ArrayList<>();
        teamsData = new ArrayList<>();
        projectsData = new ArrayList<>();
    }

    /**
     * The adapter keeps its own list, cleared and then refilled. An empty list gives count 0 and a
     * label width of 0, which leaves the full 230dp for bars.
     */
    public void updateChart1(List<MembersData> data) {
        this.membersData.clear();
        this.membersData.addAll(data);
        count = this.membersData.size();
        flag = CHART1;

        textWidth = getTextMaxWidth(this.membersData);
        progressbarWidth = getPixel(DP, 230) - textWidth;
        notifyDataSetChanged();
    }

    /**
     * Same steps as updateChart1 on the same member list. Only the flag differs, and it switches
     * getView to drawChart2.
     */
    public void updateChart2(List<MembersData> data) {
        this.membersData.clear();
        this.membersData.addAll(data);
        count = this.membersData.size();
        flag = CHART2;

        textWidth = getTextMaxWidth(this.membersData);
        progressbarWidth = getPixel(DP, 230) - textWidth;
        notifyDataSetChanged();
    }

    /**
     * Fills teamsData for chart 3, which draws each team's member count.
     */
    public void updateChart3(List<TeamsData> data) {
        this.teamsData.clear();
        this.teamsData.addAll(data);
        count = this.teamsData.size();
        flag = CHART3;

        textWidth = getTextMaxWidth(this.teamsData);
        progressbarWidth = getPixel(DP, 230) - textWidth;
        notifyDataSetChanged();
    }

    /**
     * Fills teamsData for chart 4, which draws each team's project count.
     */
    public void updateChart4(List<TeamsData> data) {
        this.teamsData.clear();
        this.teamsData.addAll(data);
        count = this.teamsData.size();
        flag = CHART4;

        textWidth = getTextMaxWidth(this.teamsData);
        progressbarWidth = getPixel(DP, 230) - textWidth;
        notifyDataSetChanged();
    }

    /**
     * Fills projectsData for chart 5, which draws each project's member count.
     */
    public void updateChart5(List<ProjectsData> data) {
        this.projectsData.clear();
        this.projectsData.addAll(data);
        count = this.projectsData.size();
        flag = CHART5;

        textWidth = getTextMaxWidth(this.projectsData);
        progressbarWidth = getPixel(DP, 230) - textWidth;
        notifyDataSetChanged();
    }

    /**
     * Fills projectsData for chart 6, which draws done against undone counts.
     */
    public void updateChart6(List<ProjectsData> data) {
        this.projectsData.clear();
        this.projectsData.addAll(data);
        count = this.projectsData.size();
        flag = CHART6;

        textWidth = getTextMaxWidth(this.projectsData);
        progressbarWidth = getPixel(DP, 230) - textWidth;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the element at position from the list the active chart reads, or null while no
        // chart is set.
        Object object = null;
        switch (flag) {
            case CHART1:
                object = membersData.get(position);
                break;
            case CHART2:
                object = membersData.get(position);
                break;
            case CHART3:
                object = teamsData.get(position);
                break;
            case CHART4:
                object = teamsData.get(position);
                break;
            case CHART5:
                object = projectsData.get(position);
                break;
            case CHART6:
                object = projectsData.get(position);
                break;
            default:

                break;
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, because rows carry no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A recycled row already holds its ViewHolder in the tag. Its bar progress is zeroed so
        // the previous row's value is not carried into the new one.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
            holder.progressBar.setProgress(0);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_chart, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // The label width is set on every call, because textWidth may have changed since this row
        // was built.
        holder.text1.setLayoutParams(new LinearLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        switch (flag) {
            case CHART1:
                view = drawChart1(position, view, holder);
                break;
            case CHART2:
                view = drawChart2(position, view, holder);
                break;
            case CHART3:
                view = drawChart3(position, view, holder);
                break;
            case CHART4:
                view = drawChart4(position, view, holder);
                break;
            case CHART5:
                view = drawChart5(position, view, holder);
                break;
            case CHART6:
                view = drawChart6(position, view, holder);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * Every bar here has the full length, and the label shows the rate with a percent sign. The
     * fill is doneCount out of count. As in every chart, the bar is 18dp high with 10dp of left
     * padding.
     */
    private View drawChart1(int position, View view, ViewHolder holder) {
        MembersData data = membersData.get(position);
        holder.text1.setText(data.getName());
        holder.text2.setText(data.getRate() + "%");
        holder.progressBar.setLayoutParams(new LinearLayout.LayoutParams(progressbarWidth, getPixel(DP, 18)));
        holder.progressBar.setPadding(getPixel(DP, 10), 0, 0, 0);
        holder.progressBar.setMax(data.getCount());
        holder.progressBar.setProgress(data.getDoneCount());
        return view;
    }

    private View drawChart2(int position, View view, ViewHolder holder) {
        MembersData data = membersData.get(position);
        holder.text1.setText(data.getName());
        holder.text2.setText(data.getDoneCount() + "/" + data.getUndoCount());
        // The first member is the reference: its bar takes the full progressbarWidth, and the
        // other bars are scaled against its count.
        int maxCount = membersData.get(0).getCount();
        // The percentage is computed in int arithmetic before it becomes a float. For example, a
        // count of 7 against 9 gives 700 / 9 = 77, and with progressbarWidth 215 the width is
        // (int)(215 * 77 / 100f) = 165. A zero reference count gives rate 0.
        float rate = (maxCount == 0) ? 0 : membersData.get(position).getCount() * 100 / maxCount;
        int width = (int)(progressbarWidth * rate / 100f);
        // Bars never drop below 2 pixels, so a zero count still shows a sliver.
        width = (width < 2) ? 2 : width;
        holder.progressBar.setLayoutParams(new LinearLayout.LayoutParams(width, getPixel(DP, 18)));
        holder.progressBar.setPadding(getPixel(DP, 10), 0, 0, 0);
        holder.progressBar.setMax(data.getCount());
        holder.progressBar.setProgress(data.getDoneCount());
        return view;
    }

    /**
     * The bar length alone carries the team's member count. Max and progress are both 1, so every
     * bar is fully filled.
     */
    private View drawChart3(int position, View view, ViewHolder holder) {
        TeamsData data = teamsData.get(position);
        holder.text1.setText(data.getName());
        holder.text2.setText("" + data.getMembersCount());
        int maxCount = teamsData.get(0).getMembersCount();
        // Unlike drawChart2, a zero reference count gives a rate of 1, meaning one percent. At
        // width 215 that is (int)2.15 = 2.
        float rate = (maxCount == 0) ? 1 : teamsData.get(position).getMembersCount() * 100 / maxCount;
        int width = (int)(progressbarWidth * rate / 100f);
        width = (width < 2) ? 2 : width;
        holder.progressBar.setLayoutParams(new LinearLayout.LayoutParams(width, getPixel(DP, 18)));
        holder.progressBar.setPadding(getPixel(DP, 10), 0, 0, 0);
        holder.progressBar.setMax(1);
        holder.progressBar.setProgress(1);
        return view;
    }

    /**
     * Same scheme as drawChart3, but it uses project counts and takes the first team as the
     * reference.
     */
    private View drawChart4(int position, View view, ViewHolder holder) {
        TeamsData data = teamsData.get(position);
        holder.text1.setText(data.getName());
        holder.text2.setText("" + data.getProjectsCount());
        int maxCount = teamsData.get(0).getProjectsCount();
        float rate = (maxCount == 0) ? 1 : teamsData.get(position).getProjectsCount() * 100 / maxCount;
        int width = (int)(progressbarWidth * rate / 100f);
        width = (width < 2) ? 2 : width;
        holder.progressBar.setLayoutParams(new LinearLayout.LayoutParams(width, getPixel(DP, 18)));
        holder.progressBar.setPadding(getPixel(DP, 10), 0, 0, 0);
        holder.progressBar.setMax(1);
        holder.progressBar.setProgress(1);
        return view;
    }

    /**
     * Same scheme as drawChart3, but over projects, with each project's member count measured
     * against the first project's.
     */
    private View drawChart5(int position, View view, ViewHolder holder) {
        ProjectsData data = projectsData.get(position);
        holder.text1.setText(data.getName());
        holder.text2.setText("" + data.getMembersCount());
        int maxCount = projectsData.get(0).getMembersCount();
        float rate = (maxCount == 0) ? 1 : projectsData.get(position).getMembersCount() * 100 / maxCount;
        int width = (int)(progressbarWidth * rate / 100f);
        width = (width < 2) ? 2 : width;
        holder.progressBar.setLayoutParams(new LinearLayout.LayoutParams(width, getPixel(DP, 18)));
        holder.progressBar.setPadding(getPixel(DP, 10), 0, 0, 0);
        holder.progressBar.setMax(1);
        holder.progressBar.setProgress(1);
        return view;
    }

    /**
     * Mirrors drawChart2 for projects: the length is scaled by total count against the first
     * project, and the fill is doneCount of count. A zero reference count, however, yields rate 1
     * here, not 0.
     */
    private View drawChart6(int position, View view, ViewHolder holder) {
        ProjectsData data = projectsData.get(position);
        holder.text1.setText(data.getName());
        holder.text2.setText(data.getDoneCount() + "/" + data.getUndoCount());
        int maxCount = projectsData.get(0).getCount();
        float rate = (maxCount == 0) ? 1 : projectsData.get(position).getCount() * 100 / maxCount;
        int width = (int)(progressbarWidth * rate / 100f);
        width = (width < 2) ? 2 : width;
        holder.progressBar.setLayoutParams(new LinearLayout.LayoutParams(width, getPixel(DP, 18)));
        holder.progressBar.setPadding(getPixel(DP, 10), 0, 0, 0);
        holder.progressBar.setMax(data.getCount());
        holder.progressBar.setProgress(data.getDoneCount());
        return view;
    }

    /**
     * Holds one row's views. ButterKnife.inject fills its fields through
     * StatisticsAdapter$ViewHolder$$ViewInjector.
     */
    static class ViewHolder {
        @InjectView(R.id.chart_text1) TextView text1;
        @InjectView(R.id.chart_text2) TextView text2;
        @InjectView(R.id.chart_progressbar) ProgressBar progressBar;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Measures each name at 15sp and returns the widest, capped at 100dp. The first name that
     * reaches the cap ends the loop and returns the cap. With a 150px cap, names of 90px and 130px
     * give 130, while any name of 160px gives 150. An element of another type returns WRAP_CONTENT
     * at once, and an empty list yields 0.
     */
    private int getTextMaxWidth(List<?> list) {
        int textMaxWidth = getPixel(DP, 100);
        int maxWidth = 0;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getPixel(SP, 15));
        for (Object object : list) {
            int textWidth;
            if (object instanceof  MembersData) {
                textWidth = (int)textPaint.measureText(((MembersData)object).getName());
            } else if (object instanceof TeamsData) {
                textWidth = (int)textPaint.measureText(((TeamsData)object).getName());
            } else if (object instanceof  ProjectsData) {
                textWidth = (int)textPaint.measureText(((ProjectsData)object).getName());
            } else {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (textWidth >= textMaxWidth) {
                maxWidth = textMaxWidth;
                break;
            }
            if (textWidth > maxWidth) {
                maxWidth = textWidth;
            }
        }

        return maxWidth;
    }

    /**
     * Converts a dp or sp value to whole pixels, truncating.
     */
    private int getPixel(int unit, float value) {
        // Uses the context's current display metrics, so the result depends on the device density.
        return (int) TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

}
