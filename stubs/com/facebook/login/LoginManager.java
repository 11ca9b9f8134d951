// Stand-in for Facebook's LoginManager, which the screens only declare.
package com.facebook.login;

public class LoginManager {
}
