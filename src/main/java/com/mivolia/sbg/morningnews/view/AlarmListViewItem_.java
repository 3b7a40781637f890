/*
 * Builds one alarm row view on top of AlarmListViewItem, using the AndroidAnnotations view API.
 * The constructor runs init_, which injects the alarm time-picker bean and the alarm DAO and
 * registers this item with its own notifier. Later, onFinishInflate inflates the row layout into
 * this view and fires that notifier. The notifier then calls onViewChanged, which stores the child
 * views in the parent's fields and routes their click and checked-change events to the parent's
 * handler methods. Because of this order, init_ must run before onFinishInflate, or the fields are
 * never bound.
 */
package com.mivolia.sbg.morningnews.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmListViewItem_ extends AlarmListViewItem
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is called both by build and by the
     * framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Each instance has its own notifier, and it holds only the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public AlarmListViewItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Used when creating the row in code: no XML inflation will call onFinishInflate, so it is
     * called here, and the child fields are bound by the time build returns.
     */
    public static AlarmListViewItem build(Context context) {
        AlarmListViewItem_ instance = new AlarmListViewItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A repeated call skips inflation and notification but still runs super.onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, so the layout's children are attached directly
            // to this item.
            inflate(getContext(), R.layout.view_alarm_listview_item, this);
            // Runs onViewChanged on this instance, since init_ registered it with this notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current static one so the registration below lands on
        // it. The previous notifier is restored afterwards so other views built later are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAlarmTimePickerBean = AlarmTimePickerBean_.getInstance_(getContext());
        mAlarmDao = AlarmDao_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is absent from the layout, findViewById returns null and the field stays null,
        // because casting null does not throw.
        mExpandContractView = ((ImageView) hasViews.findViewById(R.id.alarm_expand_contract_button));
        mRepeatContainer = ((ViewGroup) hasViews.findViewById(R.id.alarm_repeat_container));
        mDetailContainer = hasViews.findViewById(R.id.alarm_detail_container);
        mRepeatCheckBox = ((CheckBox) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        mDetailToggle = hasViews.findViewById(R.id.alarm_detail_toggle);
        mRingtoneButton = ((Button) hasViews.findViewById(R.id.alarm_ringtone_button));
        mAlarmToggle = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        mTimeTextView = ((TextView) hasViews.findViewById(R.id.alarm_time_textview));
        mMeridianTextView = ((TextView) hasViews.findViewById(R.id.alarm_meridian_textview));
        mVibrateCheckbox = ((CheckBox) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        mLabelTextView = ((TextView) hasViews.findViewById(R.id.alarm_label_textview));
        mRepeatSummaryTextView = ((TextView) hasViews.findViewById(R.id.alarm_repeat_summary_textview));
        // Each listener is attached only when its view exists, so a layout without a given id
        // simply leaves that action unwired.
        View view = hasViews.findViewById(R.id.alarm_delete_button);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onDeleteClicked();
                }
            });
        }
        // The label text view is both kept in mLabelTextView and made clickable to open label
        // editing.
        view = hasViews.findViewById(R.id.alarm_label_textview);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onLabelClicked();
                }
            });
        }
        view = hasViews.findViewById(R.id.alarm_ringtone_button);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onRingtoneClicked();
                }
            });
        }
        view = hasViews.findViewById(R.id.alarm_time_textview);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlarmListViewItem_.this.onTimeClicked();
                }
            });
        }
        // This is the same view as mRepeatCheckBox, looked up again as a CompoundButton, and the
        // handler receives both the button and its new state.
        CompoundButton repeatCheckBox = ((CompoundButton) hasViews.findViewById(R.id.alarm_repeat_checkbox));
        if (repeatCheckBox != null) {
            repeatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmListViewItem_.this.onRepeatChanged(buttonView, isChecked);
                }
            });
        }
        CompoundButton vibrateCheckBox = ((CompoundButton) hasViews.findViewById(R.id.alarm_vibrate_checkbox));
        if (vibrateCheckBox != null) {
            vibrateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmListViewItem_.this.onVibrateChanged(buttonView, isChecked);
                }
            });
        }
        // Checked changes on the main toggle are sent to onEnabledChanged with the button and its
        // new checked state.
        CompoundButton alarmToggle = ((CompoundButton) hasViews.findViewById(R.id.alarm_toggle));
        if (alarmToggle != null) {
            alarmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmListViewItem_.this.onEnabledChanged(buttonView, isChecked);
                }
            });
        }
    }
}
