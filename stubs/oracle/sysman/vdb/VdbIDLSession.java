/*
 * Stand-in for a console session: holds the login details a launcher hands to the worksheet.
 */
package oracle.sysman.vdb;

public class VdbIDLSession
{
    private String m_username;
    private String m_password;
    private String m_role;
    private String m_connectString;
    private String m_service;

    public VdbIDLSession(String username, String password, String role, String connectString, String service)
    {
        m_username = username;
        m_password = password;
        m_role = role;
        m_connectString = connectString;
        m_service = service;
    }

    public String getUsername()
    {
        return m_username;
    }

    public String getPassword()
    {
        return m_password;
    }

    public String getRole()
    {
        return m_role;
    }

    public String getConnectString()
    {
        return m_connectString;
    }

    public String getService()
    {
        return m_service;
    }
}
