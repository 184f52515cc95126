// Stand-in for the ad-consent SDK's consent status (called as consentstatus.ConsentInfo).
package consentstatus;

public enum ConsentInfo {
    NOT_REQUIRED
}
