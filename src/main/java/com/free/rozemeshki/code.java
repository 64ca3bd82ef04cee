package com.free.rozemeshki;

// The code module "code": it declares nothing; only its type is used.
public class code {
}
