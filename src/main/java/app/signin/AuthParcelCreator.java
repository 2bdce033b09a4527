package app.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;

import extension.OptionsExtension;

import parcel.ParcelReader;

import java.util.ArrayList;

public final class AuthParcelCreator implements Parcelable.Creator {
    
    /**
     * Created type: 0 accounts, 1 options, anything else sign-in accounts.
     */
    public final int order;
    
    public AuthParcelCreator(final int order_) {
        order = order_;
    }

    @Override
    public final Object createFromParcel(final Parcel source) {
        int account_ = 0;
        String accountId_ = null;
        String idToken_ = null;
        String email_ = null;
        String displayName_ = null;
        Uri photoUrl_ = null;
        String serverAuthCode_ = null;
        long expirationTime_ = 0L;
        String obfuscatedIdentifier_ = null;
        ArrayList grantedScopes_ = null;
        String givenName_ = null;
        String familyName_ = null;
        String packageId_ = null;
        ArrayList scopes_ = null;
        Account androidAccount_ = null;
        boolean idTokenRequested_ = false;
        boolean serverAuthRequested_ = false;
        boolean forceCodeForRefreshToken_ = false;
        String hostedDomain_ = null;
        String accountName_ = null;
        ArrayList extensions_ = null;
        String playerInfoId_ = "";
        String id_ = "";
        GoogleSignInAccount account = null;
        int transactionId;
        switch (order) {
            case 0:
                int accountEnd = ParcelReader.readHeader(source);
                while (source.dataPosition() < accountEnd) {
                    transactionId = source.readInt();
                    switch ((char) transactionId) {
                        case '\u0001':
                            account_ = ParcelReader.readInt(source, transactionId);
                            break;
                        case '\u0002':
                            accountId_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\u0003':
                            idToken_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\u0004':
                            email_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\u0005':
                            displayName_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\u0006':
                            photoUrl_ = (Uri) ParcelReader.readParcelable(source, transactionId, Uri.CREATOR);
                            break;
                        case '\u0007':
                            serverAuthCode_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\b':
                            expirationTime_ = ParcelReader.readLong(source, transactionId);
                            break;
                        case '\t':
                            obfuscatedIdentifier_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\n':
                            grantedScopes_ = ParcelReader.readTypedList(source, transactionId, Scope.CREATOR);
                            break;
                        case '\u000b':
                            givenName_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\f':
                            familyName_ = ParcelReader.readString(source, transactionId);
                            break;
                        default:
                            ParcelReader.skipField(source, transactionId);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, accountEnd);
                return new GoogleSignInAccount(account_, accountId_, idToken_, email_, displayName_, photoUrl_, serverAuthCode_, expirationTime_, obfuscatedIdentifier_, grantedScopes_, givenName_, familyName_);
            case 1:
                int optionsEnd = ParcelReader.readHeader(source);
                while (source.dataPosition() < optionsEnd) {
                    transactionId = source.readInt();
                    switch ((char) transactionId) {
                        case '\u0001':
                            account_ = ParcelReader.readInt(source, transactionId);
                            break;
                        case '\u0002':
                            scopes_ = ParcelReader.readTypedList(source, transactionId, Scope.CREATOR);
                            break;
                        case '\u0003':
                            androidAccount_ = (Account) ParcelReader.readParcelable(source, transactionId, Account.CREATOR);
                            break;
                        case '\u0004':
                            idTokenRequested_ = ParcelReader.readBoolean(source, transactionId);
                            break;
                        case '\u0005':
                            serverAuthRequested_ = ParcelReader.readBoolean(source, transactionId);
                            break;
                        case '\u0006':
                            forceCodeForRefreshToken_ = ParcelReader.readBoolean(source, transactionId);
                            break;
                        case '\u0007':
                            hostedDomain_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\b':
                            accountName_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\t':
                            extensions_ = ParcelReader.readTypedList(source, transactionId, OptionsExtension.CREATOR);
                            break;
                        case '\n':
                            packageId_ = ParcelReader.readString(source, transactionId);
                            break;
                        default:
                            ParcelReader.skipField(source, transactionId);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, optionsEnd);
                return new GoogleSignInOptions(account_, scopes_, androidAccount_, idTokenRequested_, serverAuthRequested_, forceCodeForRefreshToken_, hostedDomain_, accountName_, GoogleSignInOptions.d(extensions_), packageId_);
            default:
                int signInEnd = ParcelReader.readHeader(source);
                while (source.dataPosition() < signInEnd) {
                    transactionId = source.readInt();
                    switch ((char) transactionId) {
                        case '\u0004':
                            id_ = ParcelReader.readString(source, transactionId);
                            break;
                        case '\u0007':
                            account = (GoogleSignInAccount) ParcelReader.readParcelable(source, transactionId, GoogleSignInAccount.CREATOR);
                            break;
                        case '\b':
                            playerInfoId_ = ParcelReader.readString(source, transactionId);
                            break;
                        default:
                            ParcelReader.skipField(source, transactionId);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(source, signInEnd);
                return new SignInAccount(id_, account, playerInfoId_);
        }
    }

    @Override
    public final Object[] newArray(final int size) {
        switch (order) {
            case 0:
                return new GoogleSignInAccount[size];
            case 1:
                return new GoogleSignInOptions[size];
            default:
                return new SignInAccount[size];
        }
    }
    
}
