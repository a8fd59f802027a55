/*
 * Shows a fixed emoji grid driven by a shared HistoryViewModel. onCreateView inflates the binding
 * and wires the RecyclerView and buttons in setupViews. setupData then builds twelve placeholder
 * cells and subscribes to the model's history and loading LiveData. Each history update reaches
 * updateEmojis, which pads the list with placeholders and hands it to the MultiTypeAdapter.
 * Clicking an emoji cell removes that emoji, clicking the selected placeholder undoes, tapping
 * infoText pushes PreviewViewModel items into the history, and EventBus events ask the model to
 * refresh.
 */
package painter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

import app.camera.ui.binding.CameraMainBinding;
import app.model.EmojiItem;
import app.category.viewmodel.DefaultTaskListener;
import app.category.viewmodel.HistoryViewModel;
import app.category.viewmodel.PreviewViewModel;
import app.ui.adapter.StringDecoder;
import app.ui.adapter.VisibilityDelegate;
import app.ui.model.MultiTypeAdapter;
import com.vanniktech.emoji.Emoji;

/**
 * Fixed grid of 6 columns by 2 rows, giving 12 cells. It shows history emojis padded with
 * EmojiItem placeholders.
 */
public final class EmojiPanelFragment extends Fragment {
   /**
    * Sets the grid width and, doubled, the cell count of 12. It is also the history size at which
    * onLoadingChanged switches the subtitle color.
    */
   private final int columnCount = 6;

   public CameraMainBinding binding;
   public final MultiTypeAdapter adapter;
   public final ArrayList<EmojiItem> items;
   public HistoryViewModel historyViewModel;
   public Map<Integer, View> viewCache;

   public EmojiPanelFragment() {
      super();
      this.adapter = new MultiTypeAdapter();
      // The adapter picks a cell renderer by item class, so Emoji and EmojiItem objects can share
      // one list. The lambdas return Unit.INSTANCE because the callbacks are Kotlin functions.
      adapter.register(
         Emoji.class, new StringDecoder(
            emoji -> {
               onItemViewClick((Emoji) emoji);
               return Unit.INSTANCE;
            }
         )
      );
      adapter.register(
         EmojiItem.class, new VisibilityDelegate(
            item -> {
               onItemBackupsClick((EmojiItem) item);
               return Unit.INSTANCE;
            }
         )
      );
      // Capacity 12 matches the placeholders that setupData creates.
      this.items = new ArrayList<EmojiItem>(columnCount * 2);
      this.viewCache = new LinkedHashMap<>();
   }

   @Override
   public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
   ) {
      binding = CameraMainBinding.inflate(inflater);
      FragmentActivity activity = getActivity();
      if (activity != null) {
         // Scoping the model to the activity lets other components of the same activity share its
         // state. The fallback instance below is shared with nobody.
         historyViewModel = new ViewModelProvider(activity).get(HistoryViewModel.class);
      }
      if (historyViewModel == null) {
         historyViewModel = new HistoryViewModel();
      }
      // setupViews must run before setupData, because the observers added there call updateEmojis,
      // which needs the adapter attached and titleText ready.
      setupViews();
      setupData();
      return binding.getRoot();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Registration happens in onStart, so events arrive while the fragment is started.
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventBusEmojiShow(DefaultTaskListener event) {
      if (historyViewModel != null) {
         // Runs on the main thread, so the model may update LiveData synchronously.
         historyViewModel.notifyChanged(true);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // EventBus throws when an object is registered twice, and onStart can run many times.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
   }

   public final void setupData() {
      items.clear();
      for (int i = 0; i < columnCount * 2; i++) {
         // Placeholders carry their index 0 to 11. Only the last one is marked selected, and
         // onItemBackupsClick reacts only to that one.
         items.add(new EmojiItem(i, false, 2, null));
      }
      items.get(items.size() - 1).setSelected(true);
      if (HistoryViewModel.getHistory().isEmpty()) {
         adapter.getItems().clear();
         // With no history, the adapter gets twelve entries: placeholders 0 to 10, then
         // placeholder 0 again.
         adapter.getItems().addAll(items.subList(0, items.size() - 1));
         adapter.getItems().add(items.get(0));
      } else {
         if (historyViewModel != null) {
            historyViewModel.notifyChanged(true);
         }
      }
      if (historyViewModel != null) {
         FragmentActivity activity = getActivity();
         if (activity != null) {

            historyViewModel.getHistoryLiveData().observe(getViewLifecycleOwner(), value -> updateEmojis((List) value));

            historyViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), value -> onLoadingChanged(value));
         }
      }
   }

   public final void loadBackups() {
      FragmentActivity activity = getActivity();
      if (activity != null) {
         PreviewViewModel previewModel = new ViewModelProvider(activity).get(PreviewViewModel.class);
         // Dropping earlier observers first keeps repeated taps from stacking several observers on
         // the same LiveData.
         previewModel.getItems().removeObservers(this);
         previewModel.getItems().observe(
            this, value -> {
               if (historyViewModel != null) {
                  historyViewModel.updateHistory(value);
               }
            }
         );
         previewModel.shuffle(columnCount * 2);
      }
   }

   public final void setupViews() {
      binding.recyclerView.setAdapter(adapter);
      Context ctx = binding.recyclerView.getContext();
      // Scrolling is turned off, so the 6 by 2 grid stays fixed.
      binding.recyclerView.setLayoutManager(new GridLayoutManager(ctx, columnCount) {
         @Override
         public boolean canScrollVertically() {
            return false;
         }
      });
      // With no item animator, cell updates replace content without change animations.
      binding.recyclerView.setItemAnimator(null);

      binding.infoText.setOnClickListener(view -> loadBackups());

      binding.titleText.setOnClickListener(view -> {
         if (historyViewModel != null) {
            historyViewModel.save();
         }
      });

      Context context = getContext();
      if (context != null) {
         binding.titleText.setTextColor(ContextCompat.getColorStateList(context, 2131099840));
      }

   }

   public final void updateEmojis(List<Emoji> emojis) {
      // Worked example with 4 emojis: emptySlots is 8, so placeholders 0 to 6 are added, giving
      // 11. Then either the selected placeholder (if a backup exists) or placeholder 0 fills cell
      // 12. The passed list itself is extended.
      int emptySlots = ((columnCount * 2) - emojis.size());
      // Blank placeholders share the list with emojis, so the raw type is used.
      if (emptySlots > 1) {
         ((List) emojis).addAll(items.subList(0, (emptySlots - 1)));
      }
      if (historyViewModel != null && historyViewModel.hasBackup()) {
         ((List) emojis).add(items.get(items.size() - 1));
      } else {
         if (emptySlots > 0) {
            ((List) emojis).add(items.get(0));
         }
      }
      adapter.updateItems(emojis);
      // Saving through titleText is only possible while the history holds something.
      binding.titleText.setEnabled(!HistoryViewModel.getHistory().isEmpty());
   }

   public final void onItemBackupsClick(EmojiItem item) {
      // Unselected placeholders ignore clicks, so only the backup cell appended in updateEmojis
      // can trigger undo.
      if (item.isSelected()) {
         if (this.historyViewModel != null) {
             historyViewModel.undo();
         }
      }
   }

   public final void onItemViewClick(Emoji emoji) {
      if (historyViewModel != null) {
         historyViewModel.removeItem(emoji);
      }
   }

   final void onLoadingChanged(Boolean loading) {
      Context context = getContext();
      if (context != null) {
         // The color switches once the history fills at least one row, which is 6 emojis.
         binding.subtitleText.setTextColor(
            ContextCompat.getColor(
               context,
               HistoryViewModel.getHistory().size()
                  >= columnCount ? 2131099755 : 2131099808
            )
         );
      }

      if (loading && (HistoryViewModel.getHistory().size() < columnCount)) {
         // The shake moves a quarter of the subtitle height. At a height of 48 px that is 12 px,
         // and CycleInterpolator(2) swings it through two back-and-forth cycles within the 500 ms.
         float dis = (float)binding.subtitleText.getHeight() / 4.0F;
            TranslateAnimation anim = new TranslateAnimation(0.0F, dis, 0.0F, 0.0F);
         anim.setDuration(500L);
         anim.setInterpolator(new CycleInterpolator(2.0F));
         anim.start();
          binding.subtitleText.startAnimation(anim);
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the destroyed layout, so they are dropped together with it.
      clearViewCache();
   }

   public void clearViewCache() {
      viewCache.clear();
   }
}
