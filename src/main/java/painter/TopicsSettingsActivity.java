/*
 * Lets the user switch a stored setting's enabled flag on or off and pick one option in each of
 * two list groups, keeping everything as one JSON AdConfig under the "subscribeSettingKey"
 * preference. The switch is handled on click: turning it off clears the flag, while turning it on
 * enables at once if the wallpaper is already active, or else launches the wallpaper service and
 * waits, with onGrantWallpaperService confirming and onResume rolling the switch back. A child
 * click selects one option per group and stores it as primaryId for group 0 or secondaryId for any
 * other group. ItemGroupsAdapter and Factory share the static items list and reconcile its
 * selection flags with the stored ids through initSelection and apply. After the switch or a list
 * click writes the stored config, a WallpaperConfigChangeEvent is posted on EventBus.
 */
package painter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import common.data.prefs.store.AppPrefs;
import app.common.data.local.GsonProvider;
import app.analytics.events.EventLoggerKt;
import app.config.loader.SubscribeConfigLoader;
import app.widget.event.WallpaperConfigChangeEvent;
import app.core.event.GrantWallpaperServiceEvent;
import app.ai.bean.ExpandableGroup;
import app.ai.bean.SubExpandable;
import app.camera.base.BaseActivity;
import app.lanrotra.render.OrderManager;

import settings.subscribe.model.AdConfig;

public final class TopicsSettingsActivity extends BaseActivity {

    /**
     * Shared helper instance; ItemGroupsAdapter.initSelection reaches Factory.apply through it.
     */
    public static final Factory INSTANCE = new Factory(null);

    /**
     * Loaded once when the class initializes; the adapter's groups field is this same list object,
     * so selection flags and subtitles set on it outlive any one activity instance within the
     * process.
     */
    public static final ArrayList<ExpandableGroup> items = SubscribeConfigLoader.Companion.getInstance().getItems();

    /**
     * Assigned in initViews; each read before that goes through Intrinsics and throws an
     * uninitialized-property exception instead of a plain null failure.
     */
    public ItemGroupsAdapter adapter;

    // Set while the live wallpaper has been requested but not yet confirmed
    public boolean waitingForWallpaper;

    /**
     * Assigned in initViews, with the same uninitialized-property check on every read.
     */
    public SwitchCompat switchView;

    public TopicsSettingsActivity() {
        new LinkedHashMap<>();
    }

    public static final ArrayList getItems() {
        return items;
    }

    /**
     * Installed as the click listener, and CompoundButton toggles its checked state before calling
     * it, so isChecked here is already the state the user just chose.
     */
    public static final void onSwitchClicked(TopicsSettingsActivity activity, View view) {
        CompoundButton button = activity.switchView;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchView");
        }
        if (button.isChecked()) {
            EventLoggerKt.logTypedEvent("LanroTraSwitch", "TopicsSettings", null, null, null, null, null, null, null, null, null, null, null, "TurnOn", null, null, null);
            // When the wallpaper is not yet active nothing is stored here; the switch stays
            // checked until onGrantWallpaperService enables the setting or onResume unchecks it.
            if (OrderManager.INSTANCE.isWallpaperActive()) {
                activity.enableSubscription();
            } else {
                Bitmap bitmap = OrderManager.INSTANCE.currentWallpaperBitmap();
                LiveWallpaperService.helper.launch(activity, bitmap);
                // Lets onResume tell that the user came back from the wallpaper launch, so it can
                // undo the switch if the wallpaper is still not active.
                activity.waitingForWallpaper = true;
            }
        } else {
            EventLoggerKt.logTypedEvent("LanroTraSwitch", "TopicsSettings", null, null, null, null, null, null, null, null, null, null, null, "TurnOff", null, null, null);
            SwitchCompat switchCompat = activity.switchView;
            if (switchCompat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }
            // Same drawable resource that onResume and initViews apply to an unchecked switch.
            switchCompat.setTrackDrawable(ContextCompat.getDrawable(activity, 2131232279));
            // Only clears enabled in the stored config; the chosen ids stay, so turning back on
            // restores them.
            INSTANCE.disable();
            // Sent after the preference write, so subscribers reading the stored config see the
            // new flag.
            EventBus.getDefault().post(new WallpaperConfigChangeEvent(null, false, true, 3, null));
        }
    }

    /**
     * Makes the clicked child the only selected one in its group and shows its key as the group
     * subtitle. Example: clicking child 2 of group 0 clears the flag on every child of group 0,
     * selects child 2, and stores its value as primaryId; a click in group 1 stores secondaryId
     * instead.
     */
    public static final boolean onChildClicked(TopicsSettingsActivity activity, ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        ItemGroupsAdapter itemGroupsAdapter = activity.adapter;
        if (itemGroupsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        ExpandableGroup group = (ExpandableGroup) itemGroupsAdapter.getGroups().get(groupPosition);
        SubExpandable child = (SubExpandable) group.getList().get(childPosition);
        Iterator<SubExpandable> it = group.getList().iterator();
        while (it.hasNext()) {
            it.next().setSelected(false);
        }
        child.setSelected(true);
        group.setSubTitle(child.getKey());
        BaseExpandableListAdapter listAdapter = activity.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        listAdapter.notifyDataSetChanged();
        // Read, change one field, write back: enabled and the other group's id keep their stored
        // values.
        String string = AppPrefs.getInstance().getString("subscribeSettingKey");
        AdConfig adConfig = GsonProvider.getGson().fromJson(string, AdConfig.class);
        if (groupPosition == 0) {
            adConfig.setPrimaryId(child.getValue());
            EventLoggerKt.logTypedEvent("LanroTraInterval", "TopicsSettings", null, null, null, null, null, null, null, null, null, null, null, child.getKey(), null, null, null);
        } else {
            adConfig.setSecondaryId(child.getValue());
            // Logs "Order" when the child's value is 1 and "Random" for any other value.
            EventLoggerKt.logTypedEvent("LanroTraOrder", "TopicsSettings", null, null, null, null, null, null, null, null, null, null, null, child.getValue() == 1L ? "Order" : "Random", null, null, null);
        }
        AppPrefs.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(adConfig));
        EventBus.getDefault().post(new WallpaperConfigChangeEvent(null, false, true, 3, null));
        // True tells the list view the click is handled.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, onGrantWallpaperService is
        // delivered on the main thread.
        EventBus.getDefault().register(this);
        initViews();
        EventLoggerKt.logTypedEvent("TopicsSettings", "TopicsPage", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Completes the turn-on path that onSwitchClicked started when the wallpaper was not active:
     * checks the switch, applies the on drawable and stores enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGrantWallpaperService(GrantWallpaperServiceEvent event) {
        // Cleared before the UI work, so onResume will not roll the switch back even if a later
        // step throws.
        this.waitingForWallpaper = false;
        try {
            SwitchCompat switchCompat = this.switchView;
            if (switchCompat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }
            switchCompat.setChecked(true);
            SwitchCompat switchCompat2 = this.switchView;
            if (switchCompat2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }
            switchCompat2.setTrackDrawable(ContextCompat.getDrawable(this, 2131232280));
            enableSubscription();
        } catch (Throwable th) {
            // Failures while applying the granted state are ignored
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles returning from the wallpaper launch without the wallpaper becoming active.
        // Example: the user backs out, so waitingForWallpaper is true and isWallpaperActive false;
        // the flag is cleared and the switch unchecked, and since nothing was stored on that path,
        // the preference stays unchanged.
        if (this.waitingForWallpaper && !OrderManager.INSTANCE.isWallpaperActive()) {
            this.waitingForWallpaper = false;
            SwitchCompat switchCompat = this.switchView;
            if (switchCompat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }
            switchCompat.setTrackDrawable(ContextCompat.getDrawable(this, 2131232279));
            SwitchCompat switchCompat2 = this.switchView;
            if (switchCompat2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }
            // setChecked fires only the no-op checked-change listener, not the click listener, so
            // no preference write or event follows.
            switchCompat2.setChecked(false);
        }
    }

    /**
     * Called both straight from onSwitchClicked and after the grant event; it stores enabled first
     * so that initSelection below sees the new flag.
     */
    public final void enableSubscription() {
        String string = AppPrefs.getInstance().getString("subscribeSettingKey");
        AdConfig adConfig = GsonProvider.getGson().fromJson(string, AdConfig.class);
        adConfig.setEnabled(true);
        AppPrefs.getInstance().putString("subscribeSettingKey", GsonProvider.getGson().toJson(adConfig));
        SwitchCompat switchCompat = this.switchView;
        if (switchCompat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchView");
        }
        switchCompat.setTrackDrawable(ContextCompat.getDrawable(this, 2131232280));
        ItemGroupsAdapter itemGroupsAdapter = this.adapter;
        if (itemGroupsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Reloads the stored config and runs it back through Factory.apply, which marks the stored
        // ids as selected and writes the config again.
        itemGroupsAdapter.initSelection();
        BaseExpandableListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        listAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new WallpaperConfigChangeEvent(null, false, true, 3, null));
    }

    public final void initViews() {
        this.switchView = (SwitchCompat) findViewById(R.id.switch_widget);
        // The adapter constructor runs initSelection, which writes a default config when none is
        // stored, so the read just below normally finds one.
        this.adapter = new ItemGroupsAdapter();
        String string = AppPrefs.getInstance().getString("subscribeSettingKey");
        AdConfig adConfig = GsonProvider.getGson().fromJson(string, AdConfig.class);
        // Gson yields null for a null or empty string, so an absent config leaves the switch at
        // its layout default.
        if (adConfig != null) {
            SwitchCompat switchCompat = this.switchView;
            if (switchCompat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }
            // The track drawable is then chosen to match this checked state.
            switchCompat.setChecked(adConfig.isEnabled());
            CompoundButton switchCompat2 = this.switchView;
            if (switchCompat2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
            }
            if (switchCompat2.isChecked()) {
                SwitchCompat switchCompat3 = this.switchView;
                if (switchCompat3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchView");
                }
                switchCompat3.setTrackDrawable(ContextCompat.getDrawable(this, 2131232280));
            } else {
                SwitchCompat switchCompat4 = this.switchView;
                if (switchCompat4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("switchView");
                }
                switchCompat4.setTrackDrawable(ContextCompat.getDrawable(this, 2131232279));
            }
        }
        CompoundButton switchCompat5 = this.switchView;
        if (switchCompat5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchView");
        }
        // The checked-change listener does nothing, so the programmatic setChecked calls in
        // onResume and onGrantWallpaperService cause no side effects; real handling is in the
        // click listener.
        switchCompat5.setOnCheckedChangeListener(TopicsSettingsActivity::onSwitchCheckedChanged);
        CompoundButton switchCompat6 = this.switchView;
        if (switchCompat6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchView");
        }
        switchCompat6.setOnClickListener(view -> onSwitchClicked(this, view));
        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.expandable_list);
        ItemGroupsAdapter itemGroupsAdapter = this.adapter;
        if (itemGroupsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        expandableListView.setAdapter(itemGroupsAdapter);
        // Passes every argument through to onChildClicked along with this activity.
        expandableListView.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> onChildClicked(this, parent, view, groupPosition,
                childPosition, id));
    }

    // Check changes are handled by the click listener
    public static final void onSwitchCheckedChanged(CompoundButton button, boolean checked) {}

    @Override
    public int getLayoutResId() {
        return 2131558456;
    }

    /**
     * Static helpers over the stored config and the shared item list, plus a launcher for this
     * activity.
     */
    public static final class Factory {
        public Factory() {
        }

        /**
         * Plain forwarder to apply, used by ItemGroupsAdapter.initSelection.
         */
        public static final void access$apply(Factory factory, AdConfig config, List list) {
            factory.apply(config, list);
        }

        public final void startActivity(Context context) {
            context.startActivity(new Intent(context, TopicsSettingsActivity.class));
        }

        // Marks the children matching the stored ids as selected and stores the resulting setting
        public final void apply(AdConfig config, List<ExpandableGroup> settings) {
            // With no groups, only the enabled flag survives; both ids are stored as 0.
            boolean empty = settings.isEmpty();
            long primaryId = 0L;
            long secondaryId = 0L;
            if (empty) {
                AdConfig adConfig = new AdConfig(0L, 0L, config.isEnabled());
                String json = GsonProvider.getGson().toJson(adConfig);
                AppPrefs.getInstance().putString("subscribeSettingKey", json);
                return;
            }
            // Selects each child of group 0 whose value equals the stored primaryId, falling back
            // to the first child when none matched. Example: with child values 10, 30, 60, a
            // stored 30 selects the 30 child and keeps 30; a stored 45 matches nothing, so the 10
            // child is selected and 10 stored.
            if (!settings.get(0).getList().isEmpty()) {
                for (SubExpandable next : settings.get(0).getList()) {
                    if (next.getValue() == config.getPrimaryId()) {
                        next.setSelected(true);
                        settings.get(0).setSubTitle(next.getKey());
                        primaryId = next.getValue();
                    }
                }
                if (0L == primaryId) {
                    ((SubExpandable) settings.get(0).getList().get(0)).setSelected(true);
                    settings.get(0).setSubTitle(((SubExpandable) settings.get(0).getList().get(0)).getKey());
                    primaryId = ((SubExpandable) settings.get(0).getList().get(0)).getValue();
                }
            }
            // Group 1 is resolved the same way against secondaryId, but only when it exists and
            // has more than one child; otherwise secondaryId is stored as 0.
            if (settings.size() > 1 && settings.get(1).getList().size() > 1) {
                for (SubExpandable next2 : settings.get(1).getList()) {
                    if (next2.getValue() == config.getSecondaryId()) {
                        next2.setSelected(true);
                        settings.get(1).setSubTitle(next2.getKey());
                        secondaryId = next2.getValue();
                    }
                }
                if (0L == secondaryId) {
                    ((SubExpandable) settings.get(1).getList().get(0)).setSelected(true);
                    settings.get(1).setSubTitle(((SubExpandable) settings.get(1).getList().get(0)).getKey());
                    secondaryId = ((SubExpandable) settings.get(1).getList().get(0)).getValue();
                }
            }
            // Writes the resolved ids, so a stored id that no child offers any more is replaced by
            // the fallback value.
            AdConfig adConfig = new AdConfig(primaryId, secondaryId, config.isEnabled());
            String json = GsonProvider.getGson().toJson(adConfig);
            AppPrefs.getInstance().putString("subscribeSettingKey", json);
        }

        /**
         * Enables the setting: with nothing stored it builds a config from the first child of each
         * group; otherwise it re-enables the stored config and reconciles it through apply.
         */
        public final void restore() {
            String string = AppPrefs.getInstance().getString("subscribeSettingKey");
            if (string == null || string.length() == 0) {
                long primaryId = TopicsSettingsActivity.getItems().size() > 1
                        && !((ExpandableGroup) TopicsSettingsActivity.getItems().get(0)).getList().isEmpty()
                        ? ((SubExpandable) ((ExpandableGroup) TopicsSettingsActivity.getItems().get(0)).getList().get(0)).getValue() : 0L;
                long secondaryId = TopicsSettingsActivity.getItems().size() > 1
                        && !((ExpandableGroup) TopicsSettingsActivity.getItems().get(1)).getList().isEmpty()
                        ? ((SubExpandable) ((ExpandableGroup) TopicsSettingsActivity.getItems().get(1)).getList().get(0)).getValue() : 0L;
                // Fresh configs from restore start enabled, unlike the ones initSelection creates.
                AdConfig adConfig = new AdConfig(primaryId, secondaryId, true);
                String json = GsonProvider.getGson().toJson(adConfig);
                AppPrefs.getInstance().putString("subscribeSettingKey", json);
            } else {
                AdConfig adConfig2 = GsonProvider.getGson().fromJson(string, AdConfig.class);
                adConfig2.setEnabled(true);
                apply(adConfig2, TopicsSettingsActivity.getItems());
            }
        }

        /**
         * Leaves the preference untouched when no config is stored or it does not parse to one.
         */
        public final void disable() {
            String string = AppPrefs.getInstance().getString("subscribeSettingKey");
            AdConfig adConfig = GsonProvider.getGson().fromJson(string, AdConfig.class);
            if (adConfig != null) {
                adConfig.setEnabled(false);
                String json = GsonProvider.getGson().toJson(adConfig);
                AppPrefs.getInstance().putString("subscribeSettingKey", json);
            }
        }

        /**
         * Used by the INSTANCE initializer.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Builds rows from the shared static item list; selection state lives on the items themselves,
     * not in the adapter.
     */
    public static final class ItemGroupsAdapter extends BaseExpandableListAdapter {
        /**
         * Same list as TopicsSettingsActivity.items, so flags set here, in onChildClicked and in
         * Factory.apply are all visible to each other.
         */
        public final List<ExpandableGroup> groups = TopicsSettingsActivity.getItems();

        public ItemGroupsAdapter() {
            // Constructing the adapter writes the preference either way, as a default config or as
            // the result of Factory.apply.
            initSelection();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return ((SubExpandable) this.groups.get(groupPosition).getList().get(childPosition)).getId();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            // A new row is inflated on each call; the passed-in view is not used.
            View convertView = LayoutInflater.from(parent == null ? null : parent.getContext())
                    .inflate(2131558490, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.title);
            SubExpandable subExpandable = (SubExpandable) this.groups.get(groupPosition).getList().get(childPosition);
            textView.setText(subExpandable.getKey());
            // Mirrors the child's selected flag onto the TextView.
            textView.setSelected(subExpandable.isSelected());
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return this.groups.get(groupPosition).getList().size();
        }

        @Override
        public int getGroupCount() {
            return this.groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return this.groups.get(groupPosition).getId();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            View viewInflate = LayoutInflater.from(parent == null ? null : parent.getContext())
                    .inflate(2131558491, parent, false);
            TextView textView = (TextView) viewInflate.findViewById(R.id.title);
            TextView textView2 = (TextView) viewInflate.findViewById(R.id.summary);
            ImageView imageView = (ImageView) viewInflate.findViewById(R.id.button);
            ExpandableGroup group = this.groups.get(groupPosition);
            textView.setText(group.getTitle());
            textView2.setText(group.getSubTitle());
            // Indicator image chosen by whether the group is expanded.
            imageView.setImageResource(isExpanded ? 2131231570 : 2131231571);
            return viewInflate;
        }

        // Selects the first children when nothing is stored yet, otherwise restores the stored selection
        public final void initSelection() {
            String string = AppPrefs.getInstance().getString("subscribeSettingKey");
            AdConfig adConfig = GsonProvider.getGson().fromJson(string, AdConfig.class);
            // Nothing stored: selects the first child of groups 0 and 1 and stores their values
            // with enabled false. Example: first values 10 and 1 give primaryId 10, secondaryId 1,
            // enabled false.
            if (adConfig == null) {
                long primaryId = 0L;
                long secondaryId = 0L;
                if (this.groups.isEmpty()) {
                    AdConfig emptyConfig = new AdConfig(0L, 0L, false);
                    String json = GsonProvider.getGson().toJson(emptyConfig);
                    AppPrefs.getInstance().putString("subscribeSettingKey", json);
                    return;
                }
                if (!this.groups.get(0).getList().isEmpty()) {
                    SubExpandable subExpandable = (SubExpandable) this.groups.get(0).getList().get(0);
                    subExpandable.setSelected(true);
                    ((ExpandableGroup) getGroups().get(0)).setSubTitle(subExpandable.getKey());
                    primaryId = subExpandable.getValue();
                }
                if (this.groups.size() > 1 && !this.groups.get(1).getList().isEmpty()) {
                    SubExpandable subExpandable2 = (SubExpandable) this.groups.get(1).getList().get(0);
                    subExpandable2.setSelected(true);
                    ((ExpandableGroup) getGroups().get(1)).setSubTitle(subExpandable2.getKey());
                    secondaryId = subExpandable2.getValue();
                }
                AdConfig newConfig = new AdConfig(primaryId, secondaryId, false);
                String json2 = GsonProvider.getGson().toJson(newConfig);
                AppPrefs.getInstance().putString("subscribeSettingKey", json2);
            } else {
                // A stored config is reconciled through Factory.apply, which keeps its enabled
                // flag.
                Factory.access$apply(TopicsSettingsActivity.INSTANCE, adConfig, this.groups);
            }
        }

        public final List<ExpandableGroup> getGroups() {
            return this.groups;
        }

        @Override
        public SubExpandable getChild(int groupPosition, int childPosition) {
            return (SubExpandable) this.groups.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public ExpandableGroup getGroup(int groupPosition) {
            return this.groups.get(groupPosition);
        }

        @Override
        public boolean hasStableIds() {
            // False tells the list view that the ids are not kept stable across data changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
