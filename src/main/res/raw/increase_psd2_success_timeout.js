window.psd2SuccessTimeout = 60000;
