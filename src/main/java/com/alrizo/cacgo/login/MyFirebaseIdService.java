package com.alrizo.cacgo.login;

import pa.e_2;

public class MyFirebaseIdService extends e_2 {
}
