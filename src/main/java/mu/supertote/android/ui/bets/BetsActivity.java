/*
 * Shows a progress view, asks RestApi for the wagers once in onCreate, and fills the balance text,
 * the empty-state text and a WagerAdapter list from the answer. Both callbacks use the binding
 * field that onCreate sets. An authentication failure leads to logoutAndGoToLogin, and any other
 * failure is only logged.
 */
package mu.supertote.android.ui.bets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import mu.supertote.android.R;
import mu.supertote.android.data.remote.api.http.ApiDefinition;
import mu.supertote.android.data.remote.api.http.RestApi;
import mu.supertote.android.data.remote.response.WagersResponse;
import mu.supertote.android.databinding.ActivityBetsBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.utils.UIFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The user's wagers and balance, as the server lists them.
 */
public class BetsActivity extends SupertoteActivity {

    private ActivityBetsBinding binding;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, BetsActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bets);

        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it to enable the up arrow.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The list needs a layout manager before the adapter, which is set in the response, can
        // show rows.
        binding.bets.setLayoutManager(new LinearLayoutManager(this));
        loadWagers();
    }

    private void loadWagers() {
        // Every callback path hides this view again.
        binding.progress.setVisibility(View.VISIBLE);
        RestApi.getApi().getWagers(new Callback<WagersResponse>() {
            @Override
            public void onResponse(@NonNull Call<WagersResponse> call, @NonNull Response<WagersResponse> response) {
                binding.progress.setVisibility(View.GONE);
                WagersResponse body = response.body();
                // Only a successful answer with a parsed body fills the screen. Otherwise the
                // balance and the list keep whatever they showed before.
                if (response.isSuccessful() && body != null) {
                    binding.accountBalance.setText(UIFormatter.getFormattedCurrencyValueDecimal(body.balance));
                    // A null list counts as empty: noBets is shown, and the null list is passed on
                    // as it is, because WagerAdapter then reports 0 items.
                    boolean noWagers = body.wagers == null || body.wagers.isEmpty();
                    binding.noBets.setVisibility(noWagers ? View.VISIBLE : View.GONE);
                    binding.bets.setAdapter(new WagerAdapter(body.wagers));
                } else {
                    Timber.e("Server error: %s (%s %s)", RestApi.getServerError(response), response.code(), response.message());
                    // Only this code logs the user out. For any other error the screen stays as it
                    // is, with the progress view hidden.
                    if (response.code() == ApiDefinition.HTTP_RESPONSE_CODE_AUTHENTICATION_FAILED) {
                        logoutAndGoToLogin();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<WagersResponse> call, @NonNull Throwable t) {
                Timber.e(t, "Wagers request failed");
                binding.progress.setVisibility(View.GONE);
            }
        });
    }
}
