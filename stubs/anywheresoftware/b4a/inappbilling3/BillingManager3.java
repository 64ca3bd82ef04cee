// Plain stand-in for the in-app billing library: no store here, so every purchase answers unpaid unless a test set it.
package anywheresoftware.b4a.inappbilling3;

import anywheresoftware.b4a.BA;

public class BillingManager3 {
	private static boolean paid;
	private String eventName;

	/** Only a test calls this. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public void Initialize(BA ba, String eventName, String publicKey) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void setDebugLogging(boolean value) {
	}

	public void RequestPayment(final BA ba, String productId, String productType, String developerPayload) {
		// Answers at once with the setPaid flag; the library instead opens a store purchase.
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_purchasecompleted", paid, new Prchase()));
	}

	public static class Prchase {
	}
}
