/*
 * Names the app's tracked analytics events as enum constants and maps each one to two fixed
 * strings: an event name from getEventName and a token from getAdTraceToken. Both methods are
 * stateless switches on this, so a constant yields the same pair on every call, and the two
 * lookups can be made in either order. Every declared constant has a case in both switches. Each
 * switch ends in a default that throws NoWhenBranchMatchedException.
 */
package app.ui4;

import kotlin.NoWhenBranchMatchedException;

/**
 * Each constant maps to two fixed strings through the switches in getEventName and
 * getAdTraceToken, not through fields. A new constant needs a case in both switches. Java does not
 * check a switch statement for exhaustiveness, so a missing case still compiles and only fails
 * when that method is called for the new constant.
 */
public enum TrackedEvent {
    /**
     * Declaration order sets ordinal() and the order of values(). The switches below go by
     * constant rather than by position, so inserting a constant here changes only those positions
     * and never any string.
     */
    ClientRegistered,
    ClientLogin,
    ClientFastVerification,
    ClientCompleteVerification,
    NavigationWallets,
    NavigationWallet,

    /**
     * Each of the ten Action constants has its own lowercase name and a non-empty token. The last
     * four form two enable/disable pairs whose names differ only in the enable or disable word.
     */
    ActionWithdraw,
    ActionDeposit,
    ActionCreateOrder,
    ActionCancelOrder,
    ActionCreateGiftCard,
    ActionCharity,
    ActionEnableWidgetMarkets,
    ActionDisableWidgetMarkets,
    ActionEnableWidgetFloatingPrice,
    ActionDisableWidgetFloatingPrice,

    /**
     * For these device and lifecycle constants, getAdTraceToken mostly returns an empty string.
     * Only SessionStart and AppOnPause have a non-empty token.
     */
    AppStartupTime,
    OpenTheApp,
    SessionStart,
    RemoveAppFromDevice,
    /**
     * Of the ten lifecycle constants, UpdateAppVersion, DeviceModel and LocationOfUser return the
     * empty string from both methods, while the other seven each have a non-empty name beginning
     * with App_ or Session_.
     */
    UpdateAppVersion,
    AppReOpen,
    AppOnPause,
    UpdateDeviceOs,
    DeviceModel,
    LocationOfUser,


    // Authentication Events
    EnterRegisterButton,
    ConfirmRegisterOtp,
    /**
     * CreateAccountFromLoginPage and EnterHaveAccount get different names but one token, because
     * getAdTraceToken lists them as a shared pair of case labels.
     */
    CreateAccountFromLoginPage,
    EnterCreateAccountWithGoogleButton,
    EnterSignupButtonInDashboard,
    /**
     * Name prefixes in this group do not follow the constant names. EnterRegisterButton and
     * EnterLoginButton get Client_ names, like the Confirm constants do, while
     * CreateAccountFromLoginPage, LoginWithGoogle and the other Enter constants get Click_ names.
     */
    EnterLoginButton,
    LoginWithGoogle,
    EnterHaveAccount,
    ConfirmLoginOtp,
    EnterLogoutItem,
    ConfirmLogout,

    /**
     * The three password constants use three different prefixes: Click_ for EnterForgetPassword,
     * Action_ for RecoveryYourPassword and Client_ for ConfirmResetPassword.
     */
    EnterForgetPassword,
    RecoveryYourPassword,
    ConfirmResetPassword,

    //Fast Kyc
    EnterContinueCompleteButtonInVerificationDialog,
    /**
     * This constant and GoToAppButtonInFinishFastKycDialog get names ending in _Reject, and each
     * pairs with the constant declared just before it, whose name is the same without that suffix.
     */
    EnterDoItLaterButtonInVerificationDialog,
    /**
     * The fast steps are named Client_KYC_Fast_StepN. The code confirmation adds _OTP to its step,
     * and the resend constant gets a Click_ name instead.
     */
    FastKycStep1NationalCode,
    FastKycStep1ConfirmOtpCode,
    FastKycStep1ResendOtpCode,
    FastKycStep2ConfirmInformation,
    FastKycStep3ConfirmBankCard,
    EnterCompleteVerificationButtonInFinishFastKycDialog,
    GoToAppButtonInFinishFastKycDialog,

    //Full Kyc
    FullKycStep1FixedPhoneNumber,
    /**
     * Full steps 1 and 2 repeat the fast naming with Full in place of Fast, for example
     * Client_KYC_Full_Step1_OTP for the code confirmation.
     */
    FullKycStep1ConfirmOtpCode,
    FullKycStep1EnterResendOtpCode,
    FullKycStep2EnterPostalCode,
    FullKycStep3EnterConfirmButtonInEvidenceDescription,
    FullKycStep3EnterWhyWeAskTheseInfoInEvidenceDescription,
    FullKycStep3EnterSelfiePictureGuidanceDropDownInEvidenceDescription,
    FullKycStep3EnterHaveNewNationalCardButton,
    FullKycStep3EnterHaveOldNationalCardButton,
    /**
     * The national card, birth certificate and selfie blocks each have six constants whose names
     * share one suffix set: _Guide_Modal, _Select, _Reuploading, _Remove_Pic and _Reject_Upload
     * under Click_, plus a Client_ name ending in _Uploaded. Another document block would keep
     * that same six-name shape, with a case for each constant in both switches.
     */
    FullKycStep3EnterSeeUploadingNationalCardGuidanceButton,
    FullKycStep3EnterNationalCardSelectPictureButton,
    FullKycStep3EnterNationalCardSelectNewPictureButton,
    FullKycStep3EnterNationalCardPictureCancelButton,
    FullKycStep3EnterNationalCardPictureCancelUploadButton,
    FullKycStep3EnterSendNationalCardPictureButton,
    /**
     * The BirthCertificate constants report names containing Identity_Card and never Birth, so
     * finding these events requires the returned string rather than the constant name.
     */
    FullKycStep3EnterSeeUploadingBirthCertificateGuidanceButton,
    FullKycStep3EnterBirthCertificateSelectPictureButton,
    FullKycStep3EnterBirthCertificateSelectNewPictureButton,
    FullKycStep3EnterBirthCertificatePictureCancelButton,
    FullKycStep3EnterBirthCertificatePictureCancelUploadButton,
    FullKycStep3EnterSendBirthCertificatePictureButton,
    FullKycStep3EnterSeeUploadingSelfieGuidanceButton,
    FullKycStep3EnterSelfieSelectPictureButton,
    FullKycStep3EnterSelfieSelectNewPictureButton,
    FullKycStep3EnterSelfiePictureCancelButton,
    FullKycStep3EnterSelfiePictureCancelUploadButton,
    FullKycStep3EnterSendSelfiePictureButton,
    /**
     * Its name carries the Selfie_Pic part of the selfie block above and ends in _Evidence, with
     * no word taken from the constant's own name.
     */
    FullKycStep3EnterSeeAndDownloadCommitmentButton,
    EnterCompleteVerificationDialogButton,
    /**
     * EnterDoKycInWelcomePage and this constant are declared in the full-KYC block but listed
     * under the Basic Kyc heading in getEventName. Headings there have no effect on which string
     * is returned.
     */
    EnterDoKycInWelcomePage,
    EnterDoItLaterInWelcomePage,

    //Basic Kyc
    EnterStartBasicKycButton,
    /**
     * EnterConfirmOrContinueButton reports User_KYC_Basic_Step1_Done. EnterCompleteKycButton,
     * ConfirmAndCheckingBankAccount and EnterConfirmBankCardButton all report Step2, with the
     * suffixes _Return, _Shaba and _Done.
     */
    EnterConfirmOrContinueButton,
    EnterCompleteKycButton,
    ConfirmAndCheckingBankAccount,
    EnterConfirmBankCardButton,
    /**
     * The two Basic-done buttons get names starting with Click_Basic_End_ and contain no KYC part,
     * unlike the rest of this group.
     */
    EnterStartTradeButtonInBasicDone,
    EnterDoAdvanceKycButtonInBasicDone,

    //Advance Kyc
    EnterArMethod,
    EnterVrMethod,
    EnterClassicMethod,

    EnterStartArKycButton,
    EnterStartVrKycButton,
    EnterStartClassicKycButton,
    /**
     * Each method's step 1 has two names: a Step1_Done name from its Step1Button constant and a
     * Step1_Change_Way name from its ChangeMethod constant.
     */
    EnterArStep1Button,
    EnterArChangeMethod,
    EnterVrStep1Button,
    EnterVrChangeMethod,
    EnterClassicStep1Button,
    EnterClassicChangeMethod,

    /**
     * StartLivenessFaceScanButton, ConfirmLivenessVideo, StartConsentVideoRecord,
     * EnterRetakeVideoButton and EnterGotItInAdvanceDoneButton have no Ar in their constant names,
     * yet all report AR_Step2 or AR_End names.
     */
    EnterArOnboardingRejectionButton,
    EnterGotItArPermissionButton,
    StartLivenessFaceScanButton,
    ConfirmLivenessVideo,
    StartConsentVideoRecord,
    EnterArConfirmAndSendVideoButton,
    EnterRetakeVideoButton,
    EnterGotItInAdvanceDoneButton,

    /**
     * EnterStartRecordingVideoButton has no Vr in its constant name but reports VR_Step2.
     * EnterVrRecordAgainButton ends in _Retake_Video, where the AR retake ends in _Retake_Consent.
     */
    EnterVrOnboardingRejectionButton,
    EnterGotItVrPermissionButton,
    EnterStartRecordingVideoButton,
    EnterVrConfirmAndSendVideoButton,
    EnterVrRecordAgainButton,
    EnterGotItVrButton,

    /**
     * Its name, Click_KYC_Advanced_Selfie_Step2_Change_Evidence, places this constant in the
     * Classic flow even though its constant name does not say so.
     */
    EnterChangeUploadedIdentityEvidence,
    EnterContinueButtonInClassicOnboarding,
    EnterClassicConfirmAndSendPictureButton,
    EnterGotItClassicButton,


    //Email Modification
    EnterSubmitEmailBannerInDashboard,
    EnterSubmitEmailButtonOnCryptoWithdraw,
    EnterSubmitEmailInUserProfile,
    EnterSendOtpInSubmitEmail,
    EnterConfirmAndSubmitEmail,
    EnterConfirmAndSubmitEmailByGoogleApi,

    /**
     * These four constants, the three update constants and the three dashboard shortcuts below all
     * report names starting with Click_User_.
     */
    EnterCompleteKycButtonInUserProfile,
    EnterLandingKycFromUserProfile,
    EnterCompleteBasicKycInLandingKyc,
    EnterCompleteAdvanceKycInLandingKyc,

    /**
     * EnterUpdateOnBottomSheet and EnterUpdateOnProfile both report Optional_Update, told apart
     * only by _Modal and _Button. Only this constant reports Force_Update.
     */
    EnterForceUpdateButton,
    EnterUpdateOnBottomSheet,
    EnterUpdateOnProfile,

    EnterUSDTSectionOnDashboard,
    /**
     * Its name says Fee_Level, not Commission.
     */
    EnterReadMoreOnCommissionLevelSection,
    EnterReadMoreOnKycLevelSection,

    /**
     * The IRR deposit and withdraw flows each have a _Request name and a _Done name.
     * EnterConnectToBankGateway and EnterConfirmWithdrawBottomSheet map to the requests, and
     * DepositBankCallBack and WithdrawBankCallBack map to the _Done names.
     */
    EnterConnectToBankGateway,
    EnterConfirmWithdrawBottomSheet,
    DepositBankCallBack,
    WithdrawBankCallBack,
    /**
     * CryptoWithdrawRequestSuccessfully has only a _Request name, and no constant here reports a
     * crypto withdraw _Done.
     */
    CryptoWithdrawRequestSuccessfully,
    EnterVerificationBannerInDashboard,

    // Crypto Deposit
    EnterCryptoDepositWarningBanner;

    /**
     * Returns the fixed event name for this constant. The result is never null. It is the empty
     * string for UpdateAppVersion, DeviceModel and LocationOfUser. Renaming a constant leaves its
     * string unchanged, but editing a string changes the name every caller receives for that
     * event.
     */
    public final String getEventName() {
        // Each case returns directly, so no label falls through to the next one. The only shared
        // pair of labels in this enum is in getAdTraceToken.
        switch (this) {
            // The constants from ClientRegistered through ActionDisableWidgetFloatingPrice use
            // lowercase names joined by underscores and hyphens, for example
            // "action_create-order". Every later constant uses capitalised words joined by
            // underscores, for example "Client_Login_OTP". Keep a new name in the scheme of the
            // group it belongs to.
            case ClientRegistered:
                return "client_registered";
            case ClientLogin:
                return "client_login";
            case ClientFastVerification:
                // In this lowercase group an underscore only separates the prefix, and hyphens
                // join the remaining words, so ClientFastVerification becomes
                // client_fast-verification.
                return "client_fast-verification";
            case ClientCompleteVerification:
                return "client_complete-verification";
            case NavigationWallets:
                return "navigation_wallets";
            case NavigationWallet:
                return "navigation_wallet";
            case ActionWithdraw:
                return "action_withdraw";
            case ActionDeposit:
                return "action_deposit";
            case ActionCreateOrder:
                return "action_create-order";
            case ActionCancelOrder:
                return "action_cancel-order";
            case ActionCreateGiftCard:
                // These strings are not generated from constant names: CreateGiftCard gives
                // create-giftcard, with one word where the constant has two.
                return "action_create-giftcard";
            case ActionCharity:
                return "action_charity";
            case ActionEnableWidgetMarkets:
                return "action_enable-widget-markets";
            case ActionDisableWidgetMarkets:
                return "action_disable-widget-markets";
            case ActionEnableWidgetFloatingPrice:
                return "action_enable-widget-floating-price";
            case ActionDisableWidgetFloatingPrice:
                return "action_disable-widget-floating-price";
            case AppStartupTime:
                // These lifecycle names share the "App_" prefix, apart from SessionStart, which
                // uses "Session_Start".
                return "App_Start";
            case OpenTheApp:
                return "App_Open";
            case SessionStart:
                return "Session_Start";
            case RemoveAppFromDevice:
                return "App_Remove";
            case UpdateAppVersion:
                // UpdateAppVersion, DeviceModel and LocationOfUser all return the same empty name
                // here, and the same empty token from getAdTraceToken. Their output from this enum
                // is therefore identical, and a caller keyed on either string cannot tell the
                // three apart.
                return "";
            case AppReOpen:
                // AppReOpen gives App_Reopen and AppOnPause gives App_Onpause. After App_, only
                // the first letter is capital, whatever casing the constant uses.
                return "App_Reopen";
            case AppOnPause:
                return "App_Onpause";
            case UpdateDeviceOs:
                // UpdateDeviceOs is the constant whose name is App_Update. UpdateAppVersion,
                // despite its name, returns the empty string.
                return "App_Update";
            case DeviceModel:
                return "";
            case LocationOfUser:
                return "";


            // From here on, the order of cases follows the comment groups of the declarations only
            // roughly. Case order inside a switch on an enum has no effect on the result, so cases
            // can be moved freely.
            case EnterRegisterButton:
                // This name and ClientRegistered's client_registered differ in case and suffix.
                // Java string comparison is case-sensitive, so a caller must match the exact
                // string returned.
                return "Client_Registered_New";
            case ConfirmRegisterOtp:
                return "Client_Verified";
            case CreateAccountFromLoginPage:
                // CreateAccountFromLoginPage and EnterHaveAccount get mirrored names:
                // Login_Register_Start here and Register_Login_Start for EnterHaveAccount.
                return "Click_Login_Register_Start";
            case EnterCreateAccountWithGoogleButton:
                return "Click_Google_Auth_Register";
            case EnterSignupButtonInDashboard:
                return "Click_Dashboard_Login_Register";
            case EnterLoginButton:
                return "Client_Login_Enter";
            case LoginWithGoogle:
                return "Click_Google_Auth_Login";
            case EnterHaveAccount:
                return "Click_Register_Login_Start";
            case ConfirmLoginOtp:
                return "Client_Login_OTP";
            case EnterLogoutItem:
                return "Click_Profile_Logout";
            case ConfirmLogout:
                return "Client_Logout";


            case EnterForgetPassword:
                return "Click_Login_Forget_password";
            case RecoveryYourPassword:
                return "Action_Request_Forget_Password";
            case ConfirmResetPassword:
                return "Client_Password_Reset";


            case EnterContinueCompleteButtonInVerificationDialog:
                return "Click_Welcome_Complete_KYC";
            case EnterDoItLaterButtonInVerificationDialog:
                return "Click_Welcome_Complete_KYC_Reject";
            case FastKycStep1NationalCode:
                return "Client_KYC_Fast_Step1";
            case FastKycStep1ConfirmOtpCode:
                return "Client_KYC_Fast_Step1_OTP";
            case FastKycStep1ResendOtpCode:
                return "Click_KYC_Fast_Step1_Resend";
            case FastKycStep2ConfirmInformation:
                return "Client_KYC_Fast_Step2";
            case FastKycStep3ConfirmBankCard:
                return "Client_KYC_Fast_Step3";
            case EnterCompleteVerificationButtonInFinishFastKycDialog:
                return "Click_Verification_Complete_KYC";
            case GoToAppButtonInFinishFastKycDialog:
                return "Click_Verification_Complete_KYC_Reject";

            case FullKycStep1FixedPhoneNumber:
                return "Client_KYC_Full_Step1";
            case FullKycStep1ConfirmOtpCode:
                return "Client_KYC_Full_Step1_OTP";
            case FullKycStep1EnterResendOtpCode:
                return "Click_KYC_Full_Step1_Resend";
            case FullKycStep2EnterPostalCode:
                return "Client_KYC_Full_Step2";
            case FullKycStep3EnterConfirmButtonInEvidenceDescription:
                return "Click_KYC_Full_Step3_Start";
            case FullKycStep3EnterWhyWeAskTheseInfoInEvidenceDescription:
                return "Click_KYC_Full_Step3_Why_Asking_Info";
            case FullKycStep3EnterSelfiePictureGuidanceDropDownInEvidenceDescription:
                // The guidance drop-down reports Send_Selfie_Guide. This is a different string
                // from the Selfie_Pic_Guide_Modal that
                // FullKycStep3EnterSeeUploadingSelfieGuidanceButton reports.
                return "Click_KYC_Full_Step3_Send_Selfie_Guide";
            case FullKycStep3EnterHaveNewNationalCardButton:
                return "Click_KYC_Full_Step3_New_National _Card";
            case FullKycStep3EnterHaveOldNationalCardButton:
                return "Click_KYC_Full_Step3_Old_National _Card";
            case FullKycStep3EnterSeeUploadingNationalCardGuidanceButton:
                return "Click_KYC_Full_Step3_National_Card_Guide_Modal";
            case FullKycStep3EnterNationalCardSelectPictureButton:
                return "Click_KYC_Full_Step3_National_Card_Select";
            case FullKycStep3EnterNationalCardSelectNewPictureButton:
                return "Click_KYC_Full_Step3_National_Card_Reuploading";
            case FullKycStep3EnterNationalCardPictureCancelButton:
                return "Click_KYC_Full_Step3_National_Card_Remove_Pic";
            case FullKycStep3EnterNationalCardPictureCancelUploadButton:
                return "Click_KYC_Full_Step3_National_Card_Reject_Upload";
            case FullKycStep3EnterSendNationalCardPictureButton:
                return "Client_KYC_Full_Step3_National_Card_Uploaded";
            case FullKycStep3EnterSeeUploadingBirthCertificateGuidanceButton:
                return "Click_KYC_Full_Step3_Identity_Card_Guide_Modal";
            case FullKycStep3EnterBirthCertificateSelectPictureButton:
                return "Click_KYC_Full_Step3_Identity_Card_Select";
            case FullKycStep3EnterBirthCertificateSelectNewPictureButton:
                return "Click_KYC_Full_Step3_Identity_Card_Reuploading";
            case FullKycStep3EnterBirthCertificatePictureCancelButton:
                return "Click_KYC_Full_Step3_Identity_Card_Remove_Pic";
            case FullKycStep3EnterBirthCertificatePictureCancelUploadButton:
                return "Click_KYC_Full_Step3_Identity_Card_Reject_Upload";
            case FullKycStep3EnterSendBirthCertificatePictureButton:
                return "Client_KYC_Full_Step3_Identity_Card_Uploaded";
            case FullKycStep3EnterSeeUploadingSelfieGuidanceButton:
                return "Click_KYC_Full_Step3_Selfie_Pic_Guide_Modal";
            case FullKycStep3EnterSelfieSelectPictureButton:
                return "Click_KYC_Full_Step3_Selfie_Pic_Select";
            case FullKycStep3EnterSelfieSelectNewPictureButton:
                return "Click_KYC_Full_Step3_Selfie_Pic_Reuploading";
            case FullKycStep3EnterSelfiePictureCancelButton:
                return "Click_KYC_Full_Step3_Selfie_Pic_Remove_Pic";
            case FullKycStep3EnterSelfiePictureCancelUploadButton:
                return "Click_KYC_Full_Step3_Selfie_Pic_Reject_Upload";
            case FullKycStep3EnterSendSelfiePictureButton:
                return "Client_KYC_Full_Step3_Selfie_Pic_Uploaded";
            case FullKycStep3EnterSeeAndDownloadCommitmentButton:
                return "Click_KYC_Full_Step3_Selfie_Pic_Evidence";

            case EnterCompleteVerificationDialogButton:
                // Click_KYC_Full_Complete is the one full-KYC name without a step number.
                return "Click_KYC_Full_Complete";

            //Basic Kyc
            case EnterDoKycInWelcomePage:
                // The Welcome reject names are built two ways. Here they pair as Start_KYC and
                // Reject_Start_KYC, while in the fast group they pair as Complete_KYC and
                // Complete_KYC_Reject, so the reject word sits in a different place in each.
                return "Click_Welcome_Start_KYC";
            case EnterDoItLaterInWelcomePage:
                return "Click_Welcome_Reject_Start_KYC";
            case EnterStartBasicKycButton:
                return "Click_KYC_Basic_Start";
            case EnterConfirmOrContinueButton:
                return "User_KYC_Basic_Step1_Done";
            case EnterCompleteKycButton:
                return "User_KYC_Basic_Step2_Return";
            case ConfirmAndCheckingBankAccount:
                return "User_KYC_Basic_Step2_Shaba";
            case EnterConfirmBankCardButton:
                return "User_KYC_Basic_Step2_Done";
            case EnterStartTradeButtonInBasicDone:
                return "Click_Basic_End_Start_Deposit";
            case EnterDoAdvanceKycButtonInBasicDone:
                return "Click_Basic_End_Start_Advanced";


            case EnterArMethod:
                return "Click_KYC_Advanced_Option_AR";
            case EnterVrMethod:
                return "Click_KYC_Advanced_Option_VR";
            case EnterClassicMethod:
                return "Click_KYC_Advanced_Option_Selfie";
            case EnterStartArKycButton:
                return "Click_KYC_Advanced_Start_AR";
            case EnterStartVrKycButton:
                return "Click_KYC_Advanced_Start_VR";
            case EnterStartClassicKycButton:
                return "Click_KYC_Advanced_Start_Selfie";
            case EnterArStep1Button:
                return "User_KYC_Advanced_AR_Step1_Done";
            case EnterArChangeMethod:
                return "Click_KYC_Advanced_AR_Step1_Change_Way";
            case EnterVrStep1Button:
                return "User_KYC_Advanced_VR_Step1_Done";
            case EnterVrChangeMethod:
                return "Click_KYC_Advanced_VR_Step1_Change_Way";
            case EnterClassicStep1Button:
                return "User_KYC_Advanced_Selfie_Step1_Done";
            case EnterClassicChangeMethod:
                return "Click_KYC_Advanced_Selfie_Step1_Change_Way";


            case EnterArOnboardingRejectionButton:
                return "Click_KYC_Advanced_AR_Step2_Onboarding";
            case EnterGotItArPermissionButton:
                return "Click_KYC_Advanced_AR_Step2_Microphone_Access";
            case StartLivenessFaceScanButton:
                return "Click_KYC_Advanced_AR_Step2_Liveness_Onboarding";
            case ConfirmLivenessVideo:
                return "Click_KYC_Advanced_AR_Step2_Liveness_Done";
            case StartConsentVideoRecord:
                return "Click_KYC_Advanced_AR_Step2_Start_Consent";
            case EnterArConfirmAndSendVideoButton:
                return "User_KYC_Advanced_AR_Step2_Done";
            case EnterRetakeVideoButton:
                return "Click_KYC_Advanced_AR_Step2_Retake_Consent";
            case EnterGotItInAdvanceDoneButton:
                return "Click_KYC_Advanced_AR_End";


            case EnterVrOnboardingRejectionButton:
                return "Click_KYC_Advanced_VR_Step2_Onboarding";
            case EnterGotItVrPermissionButton:
                return "Click_KYC_Advanced_VR_Step2_Microphone_Access";
            case EnterStartRecordingVideoButton:
                return "Click_KYC_Advanced_VR_Step2_Start_Recording";
            case EnterVrConfirmAndSendVideoButton:
                return "User_KYC_Advanced_VR_Step2_Done";
            case EnterVrRecordAgainButton:
                return "Click_KYC_Advanced_VR_Step2_Retake_Video";
            case EnterGotItVrButton:
                return "Click_KYC_Advanced_VR_End";

            case EnterChangeUploadedIdentityEvidence:
                return "Click_KYC_Advanced_Selfie_Step2_Change_Evidence";
            case EnterContinueButtonInClassicOnboarding:
                return "Click_KYC_Advanced_Selfie_Step2_Onboarding";
            case EnterClassicConfirmAndSendPictureButton:
                return "User_KYC_Advanced_Selfie_Step2_Done";
            case EnterGotItClassicButton:
                return "Click_KYC_Advanced_Selfie_End";


            case EnterSubmitEmailBannerInDashboard:
                return "Click_User_Email_Dashboard_Banner";
            case EnterSubmitEmailButtonOnCryptoWithdraw:
                return "Click_User_Email_Crypto_Withdraw";
            case EnterSubmitEmailInUserProfile:
                return "Click_User_Email_Profile";
            case EnterSendOtpInSubmitEmail:
                return "Click_User_Email_OTP_Code";
            case EnterConfirmAndSubmitEmail:
                return "User_Email_Submitted";
            case EnterConfirmAndSubmitEmailByGoogleApi:
                return "User_Email_Submitted_Google_API";


            case EnterCompleteKycButtonInUserProfile:
                return "Click_User_Profile_Complete_KYC";
            case EnterLandingKycFromUserProfile:
                // This name contains Profile_Landing_KYC. The two landing-page constants below
                // drop Profile and add the level instead, giving Landing_KYC_Basic and
                // Landing_KYC_Advanced.
                return "Click_User_Profile_Landing_KYC";
            case EnterCompleteBasicKycInLandingKyc:
                return "Click_User_Landing_KYC_Basic";
            case EnterCompleteAdvanceKycInLandingKyc:
                return "Click_User_Landing_KYC_Advanced";


            case EnterForceUpdateButton:
                return "Click_User_Force_Update_Modal";
            case EnterUpdateOnBottomSheet:
                return "Click_User_Optional_Update_Modal";
            case EnterUpdateOnProfile:
                return "Click_User_Optional_Update_Button";
            case EnterUSDTSectionOnDashboard:
                return "Click_User_Dashboard_USDT_Shortcut";
            case EnterReadMoreOnCommissionLevelSection:
                return "Click_User_Dashboard_Fee_Level_Shortcut";
            case EnterReadMoreOnKycLevelSection:
                return "Click_User_Dashboard_KYC_Level_Shortcut";


            case EnterConnectToBankGateway:
                return "User_IRR_Deposit_Request";
            case DepositBankCallBack:
                return "User_IRR_Deposit_Done";
            case EnterConfirmWithdrawBottomSheet:
                return "User_IRR_Withdraw_Request";
            case WithdrawBankCallBack:
                return "User_IRR_Withdraw_Done";
            case CryptoWithdrawRequestSuccessfully:
                return "User_Crypto_Withdraw_Request";

            case EnterVerificationBannerInDashboard:
                // This name ends in Complete_KYC, as the profile button's
                // Click_User_Profile_Complete_KYC does. Only the Dashboard or Profile part tells
                // the two events apart.
                return "Click_User_Dashboard_Complete_KYC";

            case EnterCryptoDepositWarningBanner:
                return "Click_User_Dashboard_Warning_Banner_Crypto_Deposit";

            // No declared constant reaches this branch, because every constant has a case above.
            // The branch exists because the method must return or throw on every path to compile.
            // It turns a forgotten case for a new constant into a NoWhenBranchMatchedException at
            // call time instead of a silent result.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the fixed token for this constant. The result is never null. The constants that have
     * a token use a six-character lowercase alphanumeric string. The empty string is returned for
     * AppStartupTime, OpenTheApp, RemoveAppFromDevice, UpdateAppVersion, AppReOpen,
     * UpdateDeviceOs, DeviceModel and LocationOfUser. A caller that needs a real token has to test
     * for the empty string itself, because this method does not signal it any other way.
     */
    public final String getAdTraceToken() {
        // The method only returns the token strings and checks nothing about them at run time. A
        // token is changed or added by editing its case, and nothing here enforces the
        // six-character form.
        switch (this) {
            // The case order here differs from both the declaration order and the order in
            // getEventName. The authentication constants come right after NavigationWallet and the
            // Action constants follow them. A case can go anywhere in the switch, but check that
            // every constant still has exactly one label.
            case ClientRegistered:
                return "s3p3ct";
            case ClientLogin:
                return "p3apki";
            case ClientFastVerification:
                return "5kdiks";
            case ClientCompleteVerification:
                return "l95y8b";
            case NavigationWallets:
                return "4qevkc";
            case NavigationWallet:
                return "jvo1ev";
            // these two fall back to the default token
            case EnterHaveAccount:
            case CreateAccountFromLoginPage:
                return "xi7fm3";
            case EnterCreateAccountWithGoogleButton:
                return "adz57r";
            case EnterSignupButtonInDashboard:
                return "94pknz";
            case EnterLoginButton:
                return "7x1eid";
            case LoginWithGoogle:
                return "ki8clj";
            case ConfirmLoginOtp:
                return "5nzxr7";
            case EnterLogoutItem:
                return "usc9l4";
            case ConfirmLogout:
                return "fq3ufi";
            // All ten Action constants return a non-empty token, so unlike the lifecycle constants
            // none of them yields the empty string here.
            case ActionWithdraw:
                return "5kujkw";
            case ActionDeposit:
                return "azobl8";
            case ActionCreateOrder:
                return "rzb7ab";
            case ActionCancelOrder:
                return "xn1ip9";
            case ActionCreateGiftCard:
                return "xyc2e7";
            case ActionCharity:
                return "wziox7";
            case ActionEnableWidgetMarkets:
                return "1ubbtx";
            case ActionDisableWidgetMarkets:
                return "8tbt0t";
            case ActionEnableWidgetFloatingPrice:
                return "bcc2rh";
            case ActionDisableWidgetFloatingPrice:
                return "cpdm6a";
            // An empty token here is a deliberate case result, not the default branch. These
            // constants return normally, and only a constant without any case throws.
            case AppStartupTime:
                return "";
            case OpenTheApp:
                return "";
            case SessionStart:
                // SessionStart and AppOnPause are the only lifecycle constants with a token. Every
                // other constant from AppStartupTime through LocationOfUser returns the empty
                // string.
                return "07vday";
            case RemoveAppFromDevice:
                return "";
            case UpdateAppVersion:
                return "";
            case AppReOpen:
                return "";
            case AppOnPause:
                // AppOnPause has a token even though its App_ name matches names that have none.
                // The App_ prefix therefore does not predict whether a token exists.
                return "21vrpx";
            case UpdateDeviceOs:
                return "";
            case DeviceModel:
                return "";
            case LocationOfUser:
                return "";

            // The remaining authentication constants are split across this switch.
            // EnterRegisterButton and ConfirmRegisterOtp sit here, while the login and logout
            // constants are near the top next to the shared EnterHaveAccount label. Search for a
            // constant by name before adding a case for it, because Java rejects a duplicate case
            // label at compile time.
            case EnterRegisterButton:
                return "onhlc6";
            case ConfirmRegisterOtp:
                return "sy2ouk";


            // The password-recovery cases are listed here in a different order from getEventName.
            // Each still maps only its own constant.
            case RecoveryYourPassword:
                return "i1pd8c";
            case ConfirmResetPassword:
                return "a0mhlg";
            case EnterForgetPassword:
                return "l5m3lb";

            // From here through the dashboard shortcut constants, the cases follow declaration
            // order block by block, which helps in finding where a new case belongs.
            case EnterContinueCompleteButtonInVerificationDialog:
                return "nbp0zf";
            case EnterDoItLaterButtonInVerificationDialog:
                return "nsyy59";
            case FastKycStep1NationalCode:
                return "1v4je8";
            case FastKycStep1ConfirmOtpCode:
                return "1gff0r";
            case FastKycStep1ResendOtpCode:
                return "xleku0";
            case FastKycStep2ConfirmInformation:
                return "zgexu2";
            case FastKycStep3ConfirmBankCard:
                return "r2gzyb";
            case EnterCompleteVerificationButtonInFinishFastKycDialog:
                return "0ydw37";
            case GoToAppButtonInFinishFastKycDialog:
                return "d5v5e5";

            case FullKycStep1FixedPhoneNumber:
                return "7hwbk6";
            case FullKycStep1ConfirmOtpCode:
                return "0tuvo9";
            case FullKycStep1EnterResendOtpCode:
                return "z607ux";
            case FullKycStep2EnterPostalCode:
                return "rx84j4";
            case FullKycStep3EnterConfirmButtonInEvidenceDescription:
                return "sgjzz4";
            case FullKycStep3EnterWhyWeAskTheseInfoInEvidenceDescription:
                return "kqsn91";
            case FullKycStep3EnterSelfiePictureGuidanceDropDownInEvidenceDescription:
                return "k3n13n";
            case FullKycStep3EnterHaveNewNationalCardButton:
                return "914rwv";
            case FullKycStep3EnterHaveOldNationalCardButton:
                return "45wxr3";
            case FullKycStep3EnterSeeUploadingNationalCardGuidanceButton:
                return "3q479z";
            case FullKycStep3EnterNationalCardSelectPictureButton:
                return "b4owom";
            case FullKycStep3EnterNationalCardSelectNewPictureButton:
                return "7sq11j";
            case FullKycStep3EnterNationalCardPictureCancelButton:
                return "837x57";
            case FullKycStep3EnterNationalCardPictureCancelUploadButton:
                return "r0hl1k";
            case FullKycStep3EnterSendNationalCardPictureButton:
                return "2vj2z6";
            case FullKycStep3EnterSeeUploadingBirthCertificateGuidanceButton:
                return "8zxhd5";
            case FullKycStep3EnterBirthCertificateSelectPictureButton:
                return "vrhjj2";
            case FullKycStep3EnterBirthCertificateSelectNewPictureButton:
                return "h8mo6c";
            case FullKycStep3EnterBirthCertificatePictureCancelButton:
                return "1vlslg";
            case FullKycStep3EnterBirthCertificatePictureCancelUploadButton:
                return "d09f0v";
            case FullKycStep3EnterSendBirthCertificatePictureButton:
                return "su4ydf";
            case FullKycStep3EnterSeeUploadingSelfieGuidanceButton:
                return "aw7sxu";
            case FullKycStep3EnterSelfieSelectPictureButton:
                return "5rcqdf";
            case FullKycStep3EnterSelfieSelectNewPictureButton:
                return "b48sec";
            case FullKycStep3EnterSelfiePictureCancelButton:
                return "o83svf";
            case FullKycStep3EnterSelfiePictureCancelUploadButton:
                return "ivd3qc";
            case FullKycStep3EnterSendSelfiePictureButton:
                return "q3ulx2";
            case FullKycStep3EnterSeeAndDownloadCommitmentButton:
                return "ff94ha";

            case EnterCompleteVerificationDialogButton:
                return "4i5tlh";
            case EnterDoKycInWelcomePage:
                return "fzm0zy";
            case EnterDoItLaterInWelcomePage:
                return "nyt4sa";
            case EnterStartBasicKycButton:
                return "wb76tr";
            case EnterConfirmOrContinueButton:
                return "5hvltg";
            case EnterCompleteKycButton:
                return "627mmk";
            case ConfirmAndCheckingBankAccount:
                return "uqmvt2";
            case EnterConfirmBankCardButton:
                return "i8jt35";
            case EnterStartTradeButtonInBasicDone:
                return "0g53e4";
            case EnterDoAdvanceKycButtonInBasicDone:
                return "8pu5rg";

            case EnterArMethod:
                return "hkmgy3";
            case EnterVrMethod:
                return "77rhh9";
            case EnterClassicMethod:
                return "2uuut6";
            case EnterStartArKycButton:
                return "8la48i";
            case EnterStartVrKycButton:
                return "8bp1ej";
            case EnterStartClassicKycButton:
                return "c48hi3";
            case EnterArStep1Button:
                return "u6u02l";
            case EnterArChangeMethod:
                return "cxz50d";
            case EnterVrStep1Button:
                return "u2cmbm";
            case EnterVrChangeMethod:
                return "c9dgj2";
            case EnterClassicStep1Button:
                return "0j6rem";
            case EnterClassicChangeMethod:
                return "p30lsa";
            case EnterArOnboardingRejectionButton:
                return "5qw7e9";
            case EnterGotItArPermissionButton:
                return "b71sdx";
            case StartLivenessFaceScanButton:
                return "p0rta6";
            case ConfirmLivenessVideo:
                return "thn1sr";
            case StartConsentVideoRecord:
                return "5vndqa";
            case EnterArConfirmAndSendVideoButton:
                return "b0x3i5";
            case EnterRetakeVideoButton:
                return "r4o5ye";
            case EnterGotItInAdvanceDoneButton:
                return "d7pgot";


            case EnterVrOnboardingRejectionButton:
                return "hpzm2o";
            case EnterGotItVrPermissionButton:
                return "tdhpr9";
            case EnterStartRecordingVideoButton:
                return "tulk4v";
            case EnterVrConfirmAndSendVideoButton:
                return "tea8io";
            case EnterVrRecordAgainButton:
                return "p49abl";
            case EnterGotItVrButton:
                return "st54rb";

            case EnterChangeUploadedIdentityEvidence:
                return "gw4yn3";
            case EnterContinueButtonInClassicOnboarding:
                return "6m8elk";
            case EnterClassicConfirmAndSendPictureButton:
                return "75rm2u";
            case EnterGotItClassicButton:
                return "oqb08d";


            case EnterSubmitEmailBannerInDashboard:
                return "3shnrb";
            case EnterSubmitEmailButtonOnCryptoWithdraw:
                return "b5maeg";
            case EnterSubmitEmailInUserProfile:
                return "y0zuaa";
            case EnterSendOtpInSubmitEmail:
                return "z67upg";
            case EnterConfirmAndSubmitEmail:
                return "3pk493";
            case EnterConfirmAndSubmitEmailByGoogleApi:
                return "62rmd9";


            case EnterCompleteKycButtonInUserProfile:
                return "06dcdk";
            case EnterLandingKycFromUserProfile:
                return "qvfm8j";
            case EnterCompleteBasicKycInLandingKyc:
                return "y481ln";
            case EnterCompleteAdvanceKycInLandingKyc:
                return "j7kokm";

            case EnterForceUpdateButton:
                return "07yd3i";
            case EnterUpdateOnBottomSheet:
                return "h0reas";
            case EnterUpdateOnProfile:
                return "8nnjbp";


            case EnterUSDTSectionOnDashboard:
                return "aoie22";
            case EnterReadMoreOnCommissionLevelSection:
                return "qs7hu3";
            case EnterReadMoreOnKycLevelSection:
                return "rv6jfo";


            // Here the order becomes deposit request, deposit done, withdraw request and withdraw
            // done, as in getEventName, rather than the declaration order.
            case EnterConnectToBankGateway:
                return "edr91o";
            case DepositBankCallBack:
                return "nc3v5b";
            case EnterConfirmWithdrawBottomSheet:
                return "dqdx65";
            case WithdrawBankCallBack:
                return "5pdnro";
            case CryptoWithdrawRequestSuccessfully:
                return "fom1la";


            case EnterVerificationBannerInDashboard:
                return "zphcf8";
            case EnterCryptoDepositWarningBanner:
                return "v3d0t5";

            // Reached only by a constant that has no case in this switch. It throws
            // NoWhenBranchMatchedException rather than returning an empty string, so a missing
            // token cannot be confused with the constants above that have an empty token on
            // purpose.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
