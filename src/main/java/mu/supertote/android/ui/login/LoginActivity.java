/*
 * In onCreate, it either skips the form by handing the saved credentials to the API and opening
 * MainActivity, or it shows the login form. A sign-in trims both inputs, sets them on the API and
 * asks for the user. Only on success does it store them in PrefUtils and move on; refusals and
 * failures are shown in the message text. The callback reads the binding and prefs fields that
 * onCreate sets.
 */
package mu.supertote.android.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import mu.supertote.android.R;
import mu.supertote.android.data.model.User;
import mu.supertote.android.data.remote.api.http.ApiDefinition;
import mu.supertote.android.data.remote.api.http.RestApi;
import mu.supertote.android.databinding.ActivityLoginBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.main.MainActivity;
import mu.supertote.android.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Sign in with the account number and PIN. Credentials saved by an earlier sign in open the main
 * screen straight away.
 */
public class LoginActivity extends SupertoteActivity {

    private ActivityLoginBinding binding;
    private PrefUtils prefs;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, LoginActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefUtils(this);

        // Both saved values must be non-empty, and if only one is set the code falls through to
        // the form. The return skips setContentView, so binding stays null on this path.
        if (!TextUtils.isEmpty(prefs.getAccountNumber()) && !TextUtils.isEmpty(prefs.getAccountPin())) {
            RestApi.getApi().updateUserCredentials(prefs.getAccountNumber(), prefs.getAccountPin());
            MainActivity.start(this);
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.signInButton.setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // Input is trimmed, so " 1234 " is sent and saved as "1234".
        final String accountNumber = binding.accountNumber.getText().toString().trim();
        final String pin = binding.accountPin.getText().toString().trim();

        // This check runs before any network call. An empty field only sets the hint text, and
        // nothing else changes.
        if (TextUtils.isEmpty(accountNumber) || TextUtils.isEmpty(pin)) {
            binding.message.setText(R.string.login_empty_fields);
            return;
        }

        hideKeyboard();
        binding.message.setText("");
        // The button stays disabled until an answer arrives, and every callback branch enables it
        // again.
        binding.signInButton.setEnabled(false);
        // The API gets the entered credentials before getUser, but PrefUtils receives them only
        // after the server accepts them.
        RestApi.getApi().updateUserCredentials(accountNumber, pin);
        RestApi.getApi().getUser(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                binding.signInButton.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    prefs.saveUserCredentials(accountNumber, pin);
                    MainActivity.start(LoginActivity.this);
                    finish();
                } else if (response.code() == ApiDefinition.HTTP_RESPONSE_CODE_AUTHENTICATION_FAILED
                        || response.code() == ApiDefinition.HTTP_RESPONSE_CODE_NOT_AUTHORISED) {
                    // Either authentication code shows the refused text. Any other unsuccessful
                    // answer, or a successful one with no body, falls through to the general
                    // failure text below.
                    binding.message.setText(R.string.login_refused);
                } else {
                    Timber.e("Sign in failed: %s (%s)", RestApi.getServerError(response), response.code());
                    binding.message.setText(R.string.login_failed);
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                Timber.e(t, "Sign in request failed");
                binding.signInButton.setEnabled(true);
                // A request that fails outright shows the same text as an unexpected server
                // answer.
                binding.message.setText(R.string.login_failed);
            }
        });
    }
}
