/*
 * Binder stub that receives sign-in callback transactions and unmarshals each call's arguments
 * from the parcel; the sign-in response is handed to the SignInCoordinator's handler. At runtime
 * the object must also be a BaseSignInCallbacks, and for code 8 a SignInCoordinator, because
 * onTransact casts itself to both.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import auth.AuthDetails;
import auth.AuthResult;
import auth.BaseSignInCallbacks;
import auth.SignInResponse;

import api.SignInCoordinator;

import client.PostedTask;

import com.google.android.gms.common.ConnectionResult;

public class SignInCallbacksStub extends Binder implements IInterface {

  public SignInCallbacksStub() {
    this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    boolean handled = true;
    // Codes above 0xFFFFFF are Binder system transactions, so the superclass gets them first.
    // Ordinary calls must carry this interface token, which enforceInterface checks.
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(this.getInterfaceDescriptor());
    }

    BaseSignInCallbacks callbacks = (BaseSignInCallbacks) this;
    // Only the sign-in response is forwarded; the other calls just consume their arguments
    switch (code) {
      case 3: {
        ConnectionResult outcome = ParcelReader.read(data, ConnectionResult.CREATOR);
        AuthDetails details = ParcelReader.read(data, AuthDetails.CREATOR);
        break;
      }
      case 4:
      case 6: {
        Status status = ParcelReader.read(data, Status.CREATOR);
        break;
      }
      case 7: {
        Status status = ParcelReader.read(data, Status.CREATOR);
        GoogleSignInAccount account = ParcelReader.read(data, GoogleSignInAccount.CREATOR);
        break;
      }
      case 8: {
        SignInResponse response = ParcelReader.read(data, SignInResponse.CREATOR);
        SignInCoordinator coordinator = (SignInCoordinator) callbacks;
        // Posting moves the handling off the Binder thread and onto the handler's thread.
        coordinator.handler.post(new PostedTask(coordinator, response, 1, null));
        break;
      }
      case 9: {
        AuthResult result = ParcelReader.read(data, AuthResult.CREATOR);
        break;
      }
      // Unknown codes return false without writing a reply.
      default:
        return false;
    }

    // Tells the caller that the call completed without an exception.
    reply.writeNoException();
    return handled;
  }
}
