/*
 * Hosts one discover fragment on this screen and drives it from a deep link, a speech input view
 * and a clickable title. onCreate removes any fragments restored from saved state. initViews then
 * shows the fragment and sets the header, footer, empty and loading views to invisible.
 * handleIntent gets the UiStateViewModel and wires observers through observeViewModel. When the
 * intent URI path contains "create", it asks the fragment to select a page from the URI's query
 * parameters. Speech results filter the fragment, and title clicks open its page. View-model
 * LiveData sets the title's enabled state and text and resets the speech view's animations.
 */
package painter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.ui.base.BaseActivity;
import app.category.viewmodel.UiStateViewModel;
import app.ui.carousel.SpanHelper;
import com.gyf.immersionbar.ImmersionBar;

import app.discover.ui.DiscoverFragment;

public final class CreateActivity extends BaseActivity {
  /**
   * Created once in the constructor, so every accessDiscoverFragment call returns this same
   * instance.
   */
  public final DiscoverFragment discoverFragment;
  public UiStateViewModel viewModel;
  public TextView titleView;
  public View headerView;
  public View footerView;
  public View emptyView;
  public View loadingView;
  /**
   * Holds the last value given to setTitleWidthFixed, so a repeated call with the same value
   * returns early.
   */
  public boolean titleWidthFixed;

  public CreateActivity() {
    discoverFragment = DiscoverFragment.Companion.create();
    new LinkedHashMap();
  }

  /**
   * Called by the speechState observer; the Boolean is never read, so any emitted value, null
   * included, resets the animations.
   */
  public static final void clearSpeechInput(SpeechInputView speechInputView, Boolean state) {
    speechInputView.resetAnimations();
  }

  /**
   * Static accessor through which the inner callback classes reach the fragment.
   */
  public static final DiscoverFragment accessDiscoverFragment(CreateActivity activity) {
    return activity.discoverFragment;
  }

  /**
   * The Boolean is unboxed here, so a null emission from loadingState throws NullPointerException.
   */
  public static final void applyEnabled(TextView textView, Boolean enabled) {
    textView.setEnabled(enabled);
  }

  public static final void applyText(TextView textView, String text) {
    textView.setText(text);
  }

  @Override
  public int getLayoutId() {
    return 2131558433;
  }

  @Override
  public void initStatusBar() {
    // Status and navigation bars get light icons over fixed colours; the settings apply only once
    // init() runs last.
    ImmersionBar statusBarHelper = ImmersionBar.with(this);
    statusBarHelper.statusBarDarkFont(false);
    statusBarHelper.statusBarColor(2131100307);
    statusBarHelper.navigationBarDarkIcon(false);
    statusBarHelper.navigationBarColor(2131099718);
    statusBarHelper.init();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a restore, the fragment manager has re-created old fragments. Each one is removed
    // synchronously with commitNow, so the discoverFragment added in initViews is alone in the
    // container.
    if (savedInstanceState != null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      for (Fragment fragment:fragmentManager.getFragments()) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
      }
      getSupportFragmentManager().getFragments().clear();
    }

    initViews();
    handleIntent();
  }

  public final void showFragment(Fragment fragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Adding only when not yet added keeps a second showFragment call from adding the same
    // fragment twice; show then reveals it even if it was hidden.
    if (!fragment.isAdded()) {
      transaction.add(com.bytedance.sdk.openadsdk.R.id.container, fragment);
    }

    transaction.show(fragment);
    // Allows the commit even after state has been saved, though the change may then be lost on
    // restore.
    transaction.commitAllowingStateLoss();
  }

  public final void initViews() {
    titleView = findViewById(2131361887);
    headerView = findViewById(2131363837);
    footerView = findViewById(2131363838);
    emptyView = findViewById(2131363101);
    loadingView = findViewById(2131362335);

    discoverFragment.setHideTabs(true);
    showFragment(discoverFragment);

    // Wrap-content in both directions with zero weight, shared by the loading and empty views so
    // they claim no extra LinearLayout space.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    params.weight = 0.0F;

    if (loadingView != null) {
      loadingView.setLayoutParams(params);
    }

    if (loadingView != null) {
      // 4 is View.INVISIBLE, which hides the view but keeps its space; only the title gets 0,
      // View.VISIBLE.
      loadingView.setVisibility(4);
    }

    if (emptyView != null) {
      emptyView.setVisibility(4);
    }

    if (emptyView != null) {
      emptyView.setLayoutParams(params);
    }

    if (headerView != null) {
      headerView.setVisibility(4);
    }

    if (footerView != null) {
      footerView.setVisibility(4);
    }

    if (titleView != null) {
      titleView.setVisibility(0);
    }
  }

  public final void setTitleWidthFixed(boolean fixed) {
    if (this.titleWidthFixed == fixed) {
      return;
    }

    this.titleWidthFixed = fixed;
    TextView textView = titleView;
    if (textView != null) {
      textView.getMinWidth();
      int maxWidth = textView.getMaxWidth();
      // Sets the layout width to the view's max width, and requestLayout applies it.
      textView.getLayoutParams().width = maxWidth;
      textView.requestLayout();
    }
  }

  public final void handleIntent() {
    // The provider is scoped to this activity, so this call and observeViewModel get the same
    // UiStateViewModel instance.
    ViewModelProvider provider = new ViewModelProvider(this);
    Class<UiStateViewModel> clazz = UiStateViewModel.class;
    ViewModel viewModel = provider.get(clazz);
    this.viewModel = (UiStateViewModel) viewModel;
    this.observeViewModel();

    // 请求来源
    Intent intent = getIntent();
    // A missing intent or a URI-less intent gives null, and parseCreateRequest maps that to no
    // request.
    Uri data = intent != null?intent.getData():null;
    CreateRequest request = this.parseCreateRequest(data);

    if (request != null) {
      this.setTitleWidthFixed(true);
      // Each of the three values is null when its query parameter is absent from the URI.
      discoverFragment.selectPageLater(request.getType(),request.getTopicId(), request.getStyleId());
    }
  }

  public final CreateRequest parseCreateRequest(Uri data) {
    CreateRequest request = null;
    if (data != null) {
      String path = data.getPath();
      // A case-sensitive substring test: "/app/create?type=a&topicId=7" matches and yields type
      // "a", topicId "7", styleId null, while "/Create" does not match.
      boolean isCreate = path != null && StringsKt.contains(path, "create", false);
      if (isCreate) {
        request = new CreateRequest();
        request.setType(data.getQueryParameter("type"));
        request.setTopicId(data.getQueryParameter("topicId"));
        request.setStyleId(data.getQueryParameter("styleId"));
      }
    }

    return request;
  }

  public final void observeViewModel() {
    ViewModelProvider provider = new ViewModelProvider(this);
    Class<UiStateViewModel> clazz = UiStateViewModel.class;
    ViewModel viewModel = provider.get(clazz);
    this.viewModel = (UiStateViewModel) viewModel;

    // 输入控制
    SpeechInputView speechInputView = findViewById(2131362078);
    speechInputView.setSpeechResultCallback(new SpeechCallback());

    // The three observers are registered only when the title view exists. Each uses this activity
    // as its lifecycle owner, so updates stop with it.
    final TextView textView = this.titleView;
    if (textView != null) {
      SpanHelper.instance.setClickHandler(textView, new Inline());
      UiStateViewModel viewModel2 = this.viewModel;
      if (viewModel2 != null) {
        LiveData liveData = viewModel2.loadingState();
        if (liveData != null) {
          liveData.observe(this, (Observer<Boolean>) state -> applyEnabled(textView, state));
        }
      }

      UiStateViewModel stateVM = this.viewModel;
      if (stateVM != null) {
        LiveData data = stateVM.textState();
        if (data != null) {
          data.observe(this, (Observer<String>) title -> applyText(textView, title));
        }
      }

      stateVM = this.viewModel;
      if (stateVM != null) {
        LiveData state = stateVM.speechState();
        if (state != null) {
          state.observe(this, (Observer<Boolean>) status -> clearSpeechInput(speechInputView, status));
        }
      }
    }

  }

  /**
   * 语音
   */
  private final class SpeechCallback extends Lambda implements Function1 {
    /**
     * Arity-one Kotlin function given to the speech view; each result string goes to the
     * fragment's applyFilter.
     */
    public SpeechCallback() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      String text = (String) obj;
      this.speechText(text);
      return Unit.INSTANCE;
    }

    public final void speechText(final String text) {
      CreateActivity.accessDiscoverFragment(CreateActivity.this).applyFilter(text);
    }

  }

  private final class Inline extends Lambda implements Function1 {
    /**
     * Click handler registered on the title through SpanHelper; the clicked TextView is not used,
     * and the fragment's showPage is called.
     */
    public Inline() {
      super(1);
    }

    @Override
    public Object invoke(Object obj) {
      // 点击标题
      onCreateListener((TextView) obj);
      return Unit.INSTANCE;
    }

    public final void onCreateListener(TextView textView) {
      CreateActivity.accessDiscoverFragment(CreateActivity.this).showPage();
    }

  }

  /**
   * Carries the three query parameters read from a create deep link.
   */
  public static final class CreateRequest {
    public String type;
    public String topicId;
    public String styleId;

    public final String getType() {
      return this.type;
    }

    public final void setType(String value) {
      this.type = value;
    }

    public final String getTopicId() {
      return this.topicId;
    }

    public final void setTopicId(String value) {
      this.topicId = value;
    }

    public final String getStyleId() {
      return this.styleId;
    }

    public final void setStyleId(String value) {
      this.styleId = value;
    }
  }
}
