/*
 * Screen where the user types a serial number and a restore code to restore an authenticator by
 * hand. It checks the input and then starts RestoreActivity for a result. Three outcomes are
 * handled: a serial that triggers the conflicting-build check opens ChineseVersionErrorActivity,
 * empty or malformed fields show an error dialog, and valid input starts the restore. The result
 * code that comes back is turned into one of three error dialogs.
 */
package com.telravik.bma.ui.restore.manual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telravik.bma.R;
import com.telravik.bma.app.AuthenticatorApplication;
import com.telravik.bma.data.utils.StringUtils;
import com.telravik.bma.ui.base.BaseActivity;
import com.telravik.bma.ui.misc.ChineseVersionErrorActivity;
import com.telravik.bma.ui.misc.WebErrorActivity;
import com.telravik.bma.utils.Logger;
import com.telravik.bma.utils.TextViewUtils;
import com.telravik.bma.views.dialog.BlizzardDialogFragment;

import javax.inject.Inject;

public class ManualRestorationActivity extends BaseActivity {

    @Inject
    Logger logger;

    private EditText mRestoreCodeEditText;
    private EditText mSerialNumberEditText;

    /**
     * Request code passed to startActivityForResult when launching RestoreActivity.
     */
    private static final int REQUEST_CODE = 10101;

    public static Intent newTaskIntent(Context context) {
        final Intent intent = new Intent(context, ManualRestorationActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, so this
        // screen becomes the only one on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the keyboard stays hidden when the screen first appears,
        // until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        ((AuthenticatorApplication) getApplication()).getMainComponent().inject(this);
        // By this point the logger has been injected; init needs it in its catch block, so
        // injection has to stay ahead of init.
        setContentView(R.layout.activity_manual_restoration);
        hideActionBar();
        init();
    }

    private void showUnexpectedErrorDialog() {
        showErrorDialog(R.string.unexpected_error_message);
    }

    private void showNetworkErrorDialog() {
        showErrorDialog(R.string.network_error);
    }

    private void showUserInputErrorDialog() {
        showErrorDialog(R.string.restore_authenticator_error);
    }

    private void showMissingFieldsDialog() {
        showErrorDialog(R.string.restore_authenticator_missing_fields);
    }

    private void showErrorDialog(int messageId) {
        showBlizzardDialog(R.string.unexpected_error_title, messageId);
    }

    private void showBlizzardDialog(int titleId, int messageId) {
        final BlizzardDialogFragment dialogFragment = BlizzardDialogFragment
                .newInstance(getString(titleId), getString(messageId), getString(R.string.okay), null);
        // Shown with an empty tag, so several error dialogs can be added without a tag lookup
        // replacing an earlier one.
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    private void init() {
        addBattleNetBackground(findViewById(R.id.parent));

        mRestoreCodeEditText = findViewById(R.id.restore_code_edit_text);
        mSerialNumberEditText = findViewById(R.id.serial_number_edit_text);

        // One shared AllCaps filter uppercases typed letters in both fields; typing "ab12" stores
        // "AB12". The validation and conflicting-build checks below therefore always see uppercase
        // text.
        InputFilter[] editFilters = new InputFilter[] { new InputFilter.AllCaps() };
        mRestoreCodeEditText.setFilters(editFilters);
        mSerialNumberEditText.setFilters(editFilters);

        findViewById(R.id.submit_button).setOnClickListener(view -> attemptRestoration());
        findViewById(R.id.no_backup_text_view)
                .setOnClickListener(view -> startActivity(WebErrorActivity.newCantLogInIntent(this)));

        // The keyboard's Next action on the serial field moves focus to the restore code field;
        // returning true consumes the action.
        mSerialNumberEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mRestoreCodeEditText.requestFocus();
                return true;
            }
            return false;
        });

        // Done on the restore code field submits the form, the same as pressing the submit button.
        mRestoreCodeEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptRestoration();
                return true;
            }
            return false;
        });

        TextView descriptionText = findViewById(R.id.description_text_view);
        // If the description text cannot be turned into links, the warning is logged and the
        // screen still opens.
        try {
            TextViewUtils.addHyperlinks(
                    this, descriptionText, getString(R.string.manual_restore_text), R.color.seek_bar_green);
        } catch (IllegalArgumentException exception) {
            logger.warn(this, exception.getMessage());
        }
    }

    private void attemptRestoration() {
        final String restoreCode = mRestoreCodeEditText.getText().toString();
        final String serialNumber = mSerialNumberEditText.getText().toString();

        // Runs before the empty-field check: a serial of "US" with an empty restore code still
        // opens the conflicting-build screen instead of the missing-fields dialog.
        if(isConflictingBuild(serialNumber)) {
            startActivity(ChineseVersionErrorActivity.newIntent(this));
            return;
        }

        if (TextUtils.isEmpty(restoreCode) || TextUtils.isEmpty(serialNumber)) {
            showMissingFieldsDialog();
        } else if (StringUtils.isValidRestoreCode(restoreCode) &&
                StringUtils.isValidSerialNumber(serialNumber)) {
            // Only reached when both fields are non-empty and both pass the StringUtils format
            // checks; the outcome comes back through onActivityResult.
            startActivityForResult(RestoreActivity.newIntent(this, restoreCode, serialNumber), REQUEST_CODE);
        } else {
            showUserInputErrorDialog();
        }
    }

    /**
     * Case-sensitive substring match anywhere in the serial. For example, "XUSX" contains "US" and
     * returns true. Lowercase input cannot reach this point because of the AllCaps filter.
     */
    private static boolean isConflictingBuild(String serialNumber) {
        return serialNumber.contains("US") || serialNumber.contains("EU");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1: invalid user data, 4: network failure, success or backing out: no dialog, anything
        // else: unexpected error
        switch (resultCode) {
            case RESULT_OK:
            case RESULT_CANCELED:
                break;
            case 1:
                showUserInputErrorDialog();
                break;
            case 4:
                showNetworkErrorDialog();
                break;
            default:
                showUnexpectedErrorDialog();
                break;
        }
    }
}
