package mozilla.components.browser.errorpages;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int mozac_browser_errorpages_net_interrupt_title = 2131886352;
        public static final int mozac_browser_errorpages_net_interrupt_message = 2131886351;
        public static final int mozac_browser_errorpages_net_reset_title = 2131886354;
        public static final int mozac_browser_errorpages_net_reset_message = 2131886353;
        public static final int mozac_browser_errorpages_unsafe_content_type_title = 2131886400;
        public static final int mozac_browser_errorpages_unsafe_content_type_message = 2131886399;
        public static final int mozac_browser_errorpages_offline_title = 2131886362;
        public static final int mozac_browser_errorpages_offline_message = 2131886361;
        public static final int mozac_browser_errorpages_safe_browsing_malware_uri_title = 2131886371;
        public static final int mozac_browser_errorpages_safe_browsing_malware_uri_message = 2131886370;
        public static final int mozac_browser_errorpages_no_internet_message_2 = 2131886358;
        public static final int mozac_browser_errorpages_corrupted_content_title = 2131886335;
        public static final int mozac_browser_errorpages_net_timeout_title = 2131886356;
        public static final int mozac_browser_errorpages_net_timeout_message = 2131886355;
        public static final int mozac_browser_errorpages_generic_title = 2131886341;
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_message = 2131886386;
        public static final int mozac_browser_errorpages_security_bad_cert_back = 2131886380;
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_back = 2131886385;
        public static final int mozac_browser_errorpages_redirect_loop_message = 2131886368;
        public static final int mozac_browser_errorpages_unknown_host_message = 2131886391;
        public static final int mozac_browser_errorpages_security_ssl_message = 2131886389;
        public static final int mozac_browser_errorpages_no_internet_error_code = 2131886357;
        public static final int mozac_browser_errorpages_security_bad_cert_title = 2131886383;
        public static final int mozac_browser_errorpages_security_bad_cert_message = 2131886381;
        public static final int mozac_browser_errorpages_content_crashed_title = 2131886333;
        public static final int mozac_browser_errorpages_safe_browsing_unwanted_uri_message = 2131886372;
        public static final int mozac_browser_errorpages_connection_failure_title = 2131886331;
        public static final int mozac_browser_errorpages_proxy_connection_refused_message = 2131886366;
        public static final int mozac_browser_errorpages_content_crashed_message = 2131886332;
        public static final int mozac_browser_errorpages_generic_message = 2131886340;
        public static final int mozac_browser_errorpages_no_internet_title_2 = 2131886360;
        public static final int mozac_browser_errorpages_malformed_uri_title_alternative = 2131886350;
        public static final int mozac_browser_errorpages_corrupted_content_message = 2131886334;
        public static final int mozac_browser_errorpages_malformed_uri_message_alternative = 2131886348;
        public static final int mozac_browser_errorpages_connection_failure_message = 2131886330;
        public static final int mozac_browser_errorpages_invalid_content_encoding_message = 2131886345;
        public static final int mozac_browser_errorpages_page_refresh = 2131886363;
        public static final int mozac_browser_errorpages_safe_harmful_uri_message = 2131886374;
        public static final int mozac_browser_errorpages_malformed_uri_title = 2131886349;
        public static final int mozac_browser_errorpages_security_bad_cert_accept_temporary = 2131886378;
        public static final int mozac_browser_errorpages_unknown_protocol_message = 2131886393;
        public static final int mozac_browser_errorpages_invalid_content_encoding_title = 2131886346;
        public static final int mozac_browser_errorpages_unknown_protocol_title = 2131886394;
        public static final int mozac_browser_errorpages_unknown_socket_type_title = 2131886398;
        public static final int mozac_browser_errorpages_safe_phishing_uri_message = 2131886376;
        public static final int mozac_browser_errorpages_safe_harmful_uri_title = 2131886375;
        public static final int mozac_browser_errorpages_port_blocked_title = 2131886365;
        public static final int mozac_browser_errorpages_no_internet_refresh_button = 2131886359;
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_techInfo2 = 2131886387;
        public static final int mozac_browser_errorpages_proxy_connection_refused_title = 2131886367;
        public static final int mozac_browser_errorpages_file_access_denied_title = 2131886337;
        public static final int mozac_browser_errorpages_safe_phishing_uri_title = 2131886377;
        public static final int mozac_browser_errorpages_security_bad_cert_advanced = 2131886379;
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_advanced = 2131886384;
        public static final int mozac_browser_errorpages_file_not_found_title = 2131886339;
        public static final int mozac_browser_errorpages_unknown_host_title = 2131886392;
        public static final int mozac_browser_errorpages_file_not_found_message = 2131886338;
        public static final int mozac_browser_errorpages_malformed_uri_message = 2131886347;
        public static final int mozac_browser_errorpages_httpsonly_title = 2131886344;
        public static final int mozac_browser_errorpages_safe_browsing_unwanted_uri_title = 2131886373;
        public static final int mozac_browser_errorpages_redirect_loop_title = 2131886369;
        public static final int mozac_browser_errorpages_security_bad_hsts_cert_title = 2131886388;
        public static final int mozac_browser_errorpages_unknown_socket_type_message = 2131886397;
        public static final int mozac_browser_errorpages_port_blocked_message = 2131886364;
        public static final int mozac_browser_errorpages_httpsonly_message = 2131886343;
        public static final int mozac_browser_errorpages_file_access_denied_message = 2131886336;
        public static final int mozac_browser_errorpages_security_ssl_title = 2131886390;
        public static final int mozac_browser_errorpages_security_bad_cert_techInfo = 2131886382;
        public static final int mozac_browser_errorpages_httpsonly_button = 2131886342;
        public static final int mozac_browser_errorpages_unknown_proxy_host_title = 2131886396;
        public static final int mozac_browser_errorpages_unknown_proxy_host_message = 2131886395;
    }
}
