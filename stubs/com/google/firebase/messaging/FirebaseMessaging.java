// Stand-in for Firebase Cloud Messaging, whose servers can't be had: the token is made for this
// install and comes in a completed real Task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
	private static final String TOKEN = UUID.randomUUID().toString();

	public static FirebaseMessaging getInstance() {
		return new FirebaseMessaging();
	}

	public Task<String> getToken() {
		return Tasks.forResult(TOKEN);
	}
}
