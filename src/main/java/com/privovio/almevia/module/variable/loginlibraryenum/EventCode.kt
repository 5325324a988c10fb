/*
 * Maps numeric login and registration event codes to Android alert dialogs and optional string
 * resources. Each constant carries an Int code and overrides two methods. getEventName returns a
 * string resource id or 0. setDialog fills the caller's AlertDialog.Builder with a title or
 * message and buttons, then returns the created Dialog. Most constants hand the configured builder
 * to DialogBuilderUtils.buildDialogWithPositiveButton together with the shared confirm label and
 * the positive listener, while a few set both buttons themselves. getEventCode turns a raw Int
 * back into a constant, and errorCode translates a constant into an ErrorCode by name.
 */
package com.privovio.almevia.module.variable.loginlibraryenum

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import app.dialog.DialogBuilderUtils
import com.privovio.almevia.R

//@formatter:off
enum class EventCode(val code:Int): IShowDialog{
    /**
     * Codes run 1 through 42, skip 43, then continue 44 through 58. So ordinal equals code minus 1
     * only up to 42 and code minus 2 afterwards: CAPTCHA_VERIFY_FAILED has ordinal 56 but code 58.
     * Persist and compare code, never ordinal.
     */
    LOGIN_FAILED(1){
        // Returning 0, here and in every constant that does so, means no string resource is given.
        // Android treats 0 as Resources.ID_NULL, so a caller must check for 0 before passing the
        // value to getString, which would throw Resources.NotFoundException.
        override fun getEventName() = 0

        // setDialog mutates the builder it receives rather than starting a new one. Reusing one
        // builder across calls carries earlier titles, messages and buttons into later dialogs, so
        // each call should get a fresh builder. The negative listener is ignored here and in every
        // constant that shows only a confirm button.
        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog{

           // AlertDialog.Builder setters return the same builder, so the first and fourth
           // arguments are one object, already carrying the title. The confirm label and the
           // positive listener go along for the helper to attach.
           return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                    .setTitle(R.string.almevia_login_unexception_error_message)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Built exactly like LOGIN_FAILED except for the title, and likewise returns 0 from
     * getEventName. A caller relying on the event name gets no text for a cancelled login.
     */
    LOGIN_CANCEL(2) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_login_cancel_title)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Among the constants whose getEventName returns the same resource used as the dialog title,
     * so the text is identical whether it is shown in the dialog or resolved from the event name.
     */
    WRONG_ACCOUNT_OR_PASSWORD(3) {
        override fun getEventName() = R.string.almevia_wrong_account_password_input

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_wrong_account_password_input)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Carries the same resource in getEventName and in the dialog body.
     */
    REGISTRATION_UNFINISHED(4) {
        override fun getEventName() = R.string.almevia_registration_has_not_finish

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            // Unlike its neighbours, this puts the text in the message rather than the title. The
            // dialog therefore has no title unless the builder already carried one.
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setMessage(R.string.almevia_registration_has_not_finish)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Code 5 is the forgot-password variant. MEMBER_IS_NOT_EXISTED_MOBILE_LOGIN (42) uses a
     * different string for the same kind of case during login.
     */
    MEMBER_IS_NOT_EXISTED_MOBILE_FORGOT(5) {
        override fun getEventName() = R.string.almevia_member_not_existed_mobile_forgot

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_member_not_existed_mobile_forgot)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Builds its single button directly instead of through DialogBuilderUtils, yet ends with the
     * same title-plus-confirm shape as most other constants.
     */
    ALREADY_APPLIED(6) {
        override fun getEventName() = 0

        override fun setDialog(
            dialogBuilder: AlertDialog.Builder,
            listenerPositiveButton: DialogInterface.OnClickListener?,
            listenerNegativeButton: DialogInterface.OnClickListener?
        ): Dialog {
            // The setter chain's return value is dropped. That works because the setters mutate
            // dialogBuilder in place, so create() on the following statement sees the title and
            // button.
            dialogBuilder.setTitle(R.string.almevia_already_applied_title)
                .setPositiveButton(
                    R.string.login_library_dialog_confirm,
                    listenerPositiveButton
                )

            // create() only builds the dialog and does not show it; the caller must call show().
            return dialogBuilder.create()
        }
    },
    /**
     * The unknown-host string serves as both event name and title, so a network failure yields
     * text through either path.
     */
    NETWORK_ERROR(7) {
        override fun getEventName() = R.string.almevia_unknown_host_error

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_unknown_host_error)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Shows the same server-error title as SERVICE_NOT_INIT (19) and ARGUMENTS_WRONG (20). Yet
     * getEventName returns 0 here, while those two return the server-error string, so event name
     * and title are not tied together.
     */
    SERVER_ERROR(8) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_server_error)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * One of the constants that take both listeners; its dialog offers confirm and cancel.
     */
    APPLICATION_CLOSE(9) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            // Buttons are set directly. Android still shows a button whose listener is null, and
            // clicking it just dismisses the dialog, so passing null for either listener is
            // allowed.
            dialogBuilder.setTitle(R.string.almevia_application_close_title)
                .setPositiveButton(R.string.login_library_dialog_confirm,listenerPositiveButton)
                .setNegativeButton(R.string.login_library_dialog_cancel,listenerNegativeButton)

            // Because both buttons dismiss the dialog, the caller's listeners decide what happens
            // next. The dialog itself does nothing beyond closing.
            return dialogBuilder.create()

        }
    },
    /**
     * A plain single-button error. Its text comes only from the dialog, since getEventName returns
     * 0.
     */
    WRONG_FORMAT(10) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_wrong_format_title)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Title and message are both set before the builder is handed over.
     * GET_FORGOTPASSWORD_EMAIL_LINK (36) shares this title and differs only in its message.
     */
    GET_FORGOTPASSWORD_CELLPHONE_LINK(11) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(
                dialogBuilder
                .setTitle(R.string.almevia_get_forgotPassword_link_title)
                .setMessage(R.string.almevia_get_forgotPassword_link_cellphone_msg)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * getEventCode returns this constant for any unknown code, for example 0, -1, 43 or 59. Its
     * dialog is therefore what every unrecognised code ends up showing.
     */
    DEFAULT_ERROR(12) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(
                dialogBuilder
                .setTitle(R.string.almevia_default_error)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Returns the same resource as event name and title. CELLPHONE_IS_ALREADY_REGISTRY (24) has
     * its own title and returns 0 from getEventName.
     */
    ALREADY_REGISTRY_MOBILE(13) {
        override fun getEventName() = R.string.almevia_already_registry_mobile

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_already_registry_mobile)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Single-button failure dialog with no event name.
     */
    GET_VERIFYCODE_FAILED(14) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_registry_get_verifyCode_failed_text)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Same shape as GET_VERIFYCODE_FAILED: a title only, with the confirm button added by the
     * helper.
     */
    SEND_LETTER_FAILED(15) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {


            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_send_letter_failed_text)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * errorCode maps this constant to NON_ERROR, although its dialog has a title, a message and
     * the usual single confirm button.
     */
    REGISTRY_EMAIL_SUCCESS(16){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
           return DialogBuilderUtils.buildDialogWithPositiveButton( dialogBuilder
                .setTitle(R.string.almevia_registry_email_success_title)
                .setMessage(R.string.almevia_registry_email_success_text)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Title-only dialog. getEventName returns 0, so only the dialog carries the text.
     */
    IS_IN_BLACKLIST(17){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton( dialogBuilder
                    .setTitle(R.string.almevia_is_in_blackList_text)
                ,R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * The only constant that sets setCancelable(false).
     */
    OPERATION_OVERTIME(18){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
          // With cancelable set to false, back press and outside touch no longer close the dialog.
          // The user must pick the positive button (resend-code label) or the negative button
          // (back-to-previous-page label). Either click still dismisses it, even with a null
          // listener.
          dialogBuilder.setTitle(R.string.almevia_operation_is_overTime_text)
              .setMessage(R.string.almevia_operation_is_overtime_message)
              .setPositiveButton(R.string.almevia_reSend_verifyCode_dialog_confirm,listenerPositiveButton)
              .setNegativeButton(R.string.almevia_back_to_before_page_text,listenerNegativeButton).setCancelable(false)
            // The setter chain has already mutated dialogBuilder, so create() produces the
            // non-cancelable dialog configured above.
            return dialogBuilder.create()
        }
    },
    /**
     * Reuses the generic server-error string for both event name and title, so this case looks the
     * same to the user as SERVER_ERROR and ARGUMENTS_WRONG.
     */
    SERVICE_NOT_INIT(19) {
        override fun getEventName() = R.string.almevia_server_error

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_server_error)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Identical to SERVICE_NOT_INIT apart from the code, so only code or errorCode tells them
     * apart.
     */
    ARGUMENTS_WRONG(20) {
        override fun getEventName() = R.string.almevia_server_error

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_server_error)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Same single-button path as the others, with the call's arguments laid out one per line.
     */
    VERIFY_CODE_WRONG(21){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(
                dialogBuilder.setTitle(R.string.almevia_verify_code_wrong),
                R.string.login_library_dialog_confirm,
                listenerPositiveButton,
                dialogBuilder,
                "dialogBuilder.create()"
            )
        }
    },
    /**
     * Start of a run of registration failures (22 to 26). Each shows its own title and returns 0
     * from getEventName.
     */
    CANNOT_GET_REGISTER_INFO(22) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_cannot_get_register_info)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Title-only failure dialog with a confirm button.
     */
    CHECK_REGISTER_FAILED(23){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_check_register_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Returns 0 from getEventName, unlike ALREADY_REGISTRY_MOBILE (13).
     */
    CELLPHONE_IS_ALREADY_REGISTRY(24){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_cellphone_is_already_registry)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Title-only failure dialog. Its negative listener is ignored.
     */
    REGISTER_FAILED(25){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_register_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Last of the registration-failure run, built the same way.
     */
    UPDATE_REGISTER_STATUS_FAILED(26){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_update_register_status_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Six constants (27, 29, 30, 31, 47 and 48) return and show the same member-data-failed
     * string. The user cannot tell them apart, so code that needs to must use code or errorCode.
     */
    GET_AUTH_FAILED(27){
        override fun getEventName() = R.string.almevia_get_member_data_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_get_member_data_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Separate from DEFAULT_ERROR: getEventCode never falls back to this constant. It is reached
     * only through its own code 28.
     */
    DEFAULT_EXCEPTION(28){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_default_exception_text)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Shares event name and title with GET_AUTH_FAILED.
     */
    GET_MEMBERPROFILE_FAILED(29){
        override fun getEventName() = R.string.almevia_get_member_data_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
           return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_get_member_data_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Also shows the member-data-failed text, despite its different name.
     */
    INCORRECT_IDENTITY_RECOGNITION(30){
        override fun getEventName() = R.string.almevia_get_member_data_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_get_member_data_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Same text as the other member-data failures.
     */
    GET_LOGIN_ACCOUNT_FAILED(31){
        override fun getEventName() = R.string.almevia_get_member_data_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_get_member_data_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Event name and title are the same resource.
     */
    CELLPHONE_HAS_REGISTER_NOT_VERIFY(32){
        override fun getEventName() = R.string.almevia_cellphone_has_register_not_verify_text

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_cellphone_has_register_not_verify_text)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Uses the mobile-login server-error string for both event name and title.
     * GET_FOLLOWUP_CHANNEL_ERROR (34) shows the same text.
     */
    APPID_IS_NOT_PRESENCE(33){
        override fun getEventName() = R.string.almevia_server_error_mobile_login

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_server_error_mobile_login)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Identical to APPID_IS_NOT_PRESENCE except for the code.
     */
    GET_FOLLOWUP_CHANNEL_ERROR(34){
        override fun getEventName() = R.string.almevia_server_error_mobile_login

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_server_error_mobile_login)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * getEventName returns 0 and setDialog adds nothing.
     */
    NOT_ACTION(35){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            // Nothing is set on the builder, so the dialog shows only what the caller already put
            // there. With a fresh builder, that is a dialog with no title, message or buttons.
            return dialogBuilder.create()
        }
    },
    /**
     * Same title as GET_FORGOTPASSWORD_CELLPHONE_LINK, with an email-specific message.
     */
    GET_FORGOTPASSWORD_EMAIL_LINK(36){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(
                dialogBuilder
                .setTitle(R.string.almevia_get_forgotPassword_link_title)
                .setMessage(R.string.almevia_get_forgotPassword_link_email_msg)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")


        }
    }
    ,
    /**
     * errorCode maps this constant to NON_ERROR.
     */
    READ_SMS_PERMISSION(37){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
                // Continue and not-now labels go on the positive and negative buttons, so both
                // listeners matter here.
                dialogBuilder.setTitle(R.string.almevia_read_sms_permission_title)
                .setMessage(R.string.almevia_read_sms_permission_message)
                .setPositiveButton(R.string.almevia_dialog_continue, listenerPositiveButton)
                .setNegativeButton(R.string.almevia_dialog_now_cancel, listenerNegativeButton)
            return dialogBuilder.create()
        }
    },
    /**
     * Title-only failure dialog with a confirm button.
     */
    CREATE_MEMBER_FAILED(38){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_create_member_failed_text)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * The only constant that adds a custom view. errorCode maps it to NON_ERROR.
     */
    GIVE_UP_REGISTRY_VERIFY(39){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            // Without a context no custom view can be inflated, so a plain dialog is returned
            val layoutInflater = dialogBuilder.context?.let { LayoutInflater.from(it) } ?: return dialogBuilder.create()

            // The setters return dialogBuilder itself, so builder is the same object, not a copy.
            // The layout is inflated with a null root and attachToRoot false, so its root's
            // layout_ attributes are dropped and AlertDialog supplies the params when placing it.
            // Setting both a message and a view shows the message above the custom view.
            val builder = dialogBuilder
                .setTitle(R.string.almevia_give_up_registry_title)
                .setMessage(R.string.almevia_give_up_registry_verify_message)
                .setView(layoutInflater.inflate(R.layout.layout_customview_give_up_tip_almevia,null,false))
                .setPositiveButton(R.string.almevia_dialog_continue_registry, listenerPositiveButton)
                .setNegativeButton(R.string.almevia_dialog_give_up, listenerNegativeButton)
            return builder.create()
        }
    },
    /**
     * Same title and button labels as GIVE_UP_REGISTRY_VERIFY, but with a different message and no
     * custom view. errorCode maps it to NON_ERROR.
     */
    GIVE_UP_REGISTRY_PASSWORD(40){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            // Continue-registry goes on the positive button and give-up on the negative, so a
            // caller wiring listeners must keep that order.
            dialogBuilder
                .setTitle(R.string.almevia_give_up_registry_title)
                .setMessage(R.string.almevia_give_up_registry_password_message)
                .setPositiveButton(R.string.almevia_dialog_continue_registry, listenerPositiveButton)
                .setNegativeButton(R.string.almevia_dialog_give_up, listenerNegativeButton)
            return dialogBuilder.create()
        }
    },
    /**
     * Returns the wrong-password string as event name and title. WRONG_ACCOUNT_OR_PASSWORD (3)
     * uses a combined account-and-password string instead.
     */
    WRONG_ACCOUNT_PASSWORD_MOBILE(41) {
        override fun getEventName() = R.string.almevia_wrong_password_input

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_wrong_password_input)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Login-flow counterpart of MEMBER_IS_NOT_EXISTED_MOBILE_FORGOT, with its own string.
     */
    MEMBER_IS_NOT_EXISTED_MOBILE_LOGIN(42) {
        override fun getEventName() = R.string.almevia_member_not_existed_mobile_login

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_member_not_existed_mobile_login)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Code 44, because no constant holds 43, so getEventCode(43) returns DEFAULT_ERROR.
     */
    GET_MEMBERPROFILE_FAILED_MOBILE_LOGIN(44){
        override fun getEventName() = R.string.almevia_get_member_profile_mobile_login

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_get_member_profile_mobile_login)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Event name and title share one resource.
     */
    FACEBOOK_EMAIL_NOT_GET(45) {
        override fun getEventName() = R.string.almevia_facebook_email_not_get

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_facebook_email_not_get)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Event name and title share one resource. The negative listener is ignored.
     */
    FACEBOOK_LOGIN_FAILED(46) {
        override fun getEventName() = R.string.almevia_facebook_login_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_facebook_login_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Another of the six constants showing the member-data-failed text.
     */
    ARGUMENTS_WRONG_ACCOUNT_INFO(47) {
        override fun getEventName() = R.string.almevia_get_member_data_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_get_member_data_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Same member-data-failed text as the others in that group.
     */
    GET_ACCOUNT_INFO_FAILED(48) {
        override fun getEventName() = R.string.almevia_get_member_data_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_get_member_data_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Event name and title are the same resource.
     */
    ACCOUNT_IS_NOT_EXISTED(49) {
        override fun getEventName() = R.string.almevia_account_is_not_existed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_account_is_not_existed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * Event name and title are the same resource.
     */
    SMS_SEND_FAILED(50) {
        override fun getEventName() = R.string.almevia_sms_send_failed

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_sms_send_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * getEventName returns 0 here, unlike ALREADY_REGISTRY_MOBILE (13).
     */
    ALREADY_REGISTRY_EMAIL(51){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_already_registry_mail)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")

        }
    },
    /**
     * The four constants 52 to 55 show the same anonymous-login failure title and return 0 from
     * getEventName. They differ only by code and errorCode.
     */
    FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED(52){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_anonymous_login_fail)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Same anonymous-login failure dialog as code 52.
     */
    CHECK_CREATED_ACCOUNT_FAILED(53){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_anonymous_login_fail)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Same anonymous-login failure dialog as code 52.
     */
    GET_ANONYMOUS_ACCOUNT_PASSWORD_FAILED(54){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_anonymous_login_fail)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Last of the anonymous-login group, built identically.
     */
    ANONYMOUS_REGISTER_FAILED(55){
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_anonymous_login_fail)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * Title-only dialog with a confirm button.
     */
    EMAIL_CHECKING_FAILURE(56) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.almevia_dialog_wrong_email_please_re_enter)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    },
    /**
     * errorCode maps this constant to NON_ERROR. The dialog offers continue-verify on the positive
     * button and give-up on the negative.
     */
    GIVE_UP_VERIFY(57) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {

            dialogBuilder
                .setTitle(R.string.almevia_give_up_verify_title)
                .setMessage(R.string.almevia_give_up_verify_message)
                .setPositiveButton(R.string.almevia_dialog_continue_verify, listenerPositiveButton)
                .setNegativeButton(R.string.almevia_dialog_give_up, listenerNegativeButton)
            return dialogBuilder.create()
        }
    },
    /**
     * Shows a failure title, yet errorCode maps this constant to NON_ERROR. Code that branches on
     * errorCode and code that shows the dialog therefore treat this case differently.
     */
    CAPTCHA_VERIFY_FAILED(58) {
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, listenerPositiveButton: DialogInterface.OnClickListener?, listenerNegativeButton: DialogInterface.OnClickListener?): Dialog {
            return DialogBuilderUtils.buildDialogWithPositiveButton(dialogBuilder
                .setTitle(R.string.login_library_captcha_verify_failed)
                ,
                R.string.login_library_dialog_confirm,listenerPositiveButton,dialogBuilder,"dialogBuilder.create()")
        }
    };

    /**
     * Computed on every access rather than stored. Six constants map to NON_ERROR; every other
     * constant is looked up in ErrorCode by its own name. For example, NETWORK_ERROR resolves to
     * ErrorCode.valueOf("NETWORK_ERROR"). Renaming a constant here changes that lookup unless
     * ErrorCode is changed to match.
     */
    val errorCode: ErrorCode get() {
        return when (this){
            REGISTRY_EMAIL_SUCCESS -> ErrorCode.NON_ERROR
            READ_SMS_PERMISSION -> ErrorCode.NON_ERROR
            // Three give-up constants share one branch. Adding another constant that should not
            // count as an error needs its own entry here; otherwise it falls to the name lookup.
            GIVE_UP_VERIFY,GIVE_UP_REGISTRY_VERIFY,GIVE_UP_REGISTRY_PASSWORD -> ErrorCode.NON_ERROR
            CAPTCHA_VERIFY_FAILED -> ErrorCode.NON_ERROR
            else -> ErrorCode.valueOf(name)
        }
    }
    companion object{
        /**
         * Returns the first constant whose code matches, or DEFAULT_ERROR when none does. For
         * example, getEventCode(7) gives NETWORK_ERROR and getEventCode(43) gives DEFAULT_ERROR.
         */
        fun getEventCode(code:Int):EventCode{

            // values() allocates a new array on each call, and the scan is linear over the 57
            // constants.
            values().forEach {
                // All codes are unique, so at most one constant matches. If a duplicate code were
                // added, the constant declared first would win.
                if(it.code == code)
                    return it
            }
            // The result is never null, so callers need no null check. However, an unknown code
            // cannot be told apart from a genuine 12 once converted.
            return DEFAULT_ERROR
        }

    }

}
//@formatter:on
