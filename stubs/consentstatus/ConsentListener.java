// Stand-in for the ad-consent SDK's consent-info update listener (called as consentstatus.ConsentListener).
package consentstatus;

public interface ConsentListener {
    void onConsentInfoUpdated(ConsentInfo consentInfo);
}
