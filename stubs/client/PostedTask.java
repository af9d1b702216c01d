package client;

import api.SignInCoordinator;

import auth.SignInResponse;

/**
 * Stand-in for the sign-in task posted to the coordinator's handler; kind 1 hands it the response.
 */
public final class PostedTask implements Runnable {
    public final SignInCoordinator coordinator;
    public final SignInResponse response;
    public final int kind;
    public final Object extra;

    public PostedTask(SignInCoordinator coordinator, SignInResponse response, int kind, Object extra) {
        this.coordinator = coordinator;
        this.response = response;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (kind == 1) {
            coordinator.response = response;
        }
    }
}
